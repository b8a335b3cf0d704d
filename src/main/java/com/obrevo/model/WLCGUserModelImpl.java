/*
 * Acts as the client-side bridge between the app and its backend: each public method builds a
 * parameter map from its arguments, the shared MyUser record and device details, posts it through
 * the ApiClient singleton, and turns the reply into listener or callback calls. Requests are
 * authorised in one of three ways: with the user's token (postTokenMap or postTokenJson), with an
 * md5 form signature from ParamSigner keyed by the user's secret, or with the buildSign hash for
 * the crash, event and speed-test collection endpoints. Most replies are JSON objects whose "code"
 * field picks the path: 200 hands "data" (or the whole body) to the success method, and any other
 * code hands "msg" to the error method. Every method reads identity fields from the one MyUser
 * held in the user field, and submitRecord writes the user id, tenant key and token into that same
 * object.
 */
package com.obrevo.model;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obrevo.entities.GameData;
import com.obrevo.game.callback.ResutCallBackListener;
import com.obrevo.mobile.entity.MyUser;
import com.obrevo.mobile.utils.StringUtils;
import com.obrevo.mobile.view.MyLog;
import com.obrevo.service.WLCGStartService;
import com.obrevo.utils.WLCGCallbackResult;

import app.callback.SdkCallbackApi;
import app.support.AesUtils;
import app.support.ApiClient;
import app.support.DeviceInfo;
import app.support.Marker;
import app.support.Md5Sign;
import app.support.ParamSigner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the SdkCallbackApi methods on top of one Context and one MyUser; the class keeps no
 * per-request state, so each call builds its own maps and callbacks and can be made from any
 * thread that ApiClient accepts.
 */
public class WLCGUserModelImpl implements SdkCallbackApi, Marker {

    /**
     * Used by DeviceInfo for the connectivity checks and for app version, package, carrier and
     * network-type lookups.
     */
    private Context context;
    /**
     * Source of tenant key, token, secret, uuid, instance, record and user ids for every request;
     * submitRecord updates it with the values returned by activation.
     */
    private MyUser user;
    /**
     * Error code given to listeners when DeviceInfo reports no connection; in that case the method
     * returns before any request is built or sent.
     */
    private int networkErrorCode = 404;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps the given Context for device lookups and fetches the MyUser instance for it.
     */
    public WLCGUserModelImpl(Context context) {
        // Created but never scheduled.
        new Runnable() {
            @Override
            public void run() {
                try {
                    handler.postDelayed(this, WLCGStartService.pingInterval);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.context = context;
        // Resolved once here; later methods read the user through this field instead of calling
        // MyUser.getInstances again.
        user = MyUser.getInstances(context);
    }

    /**
     * 获取当前时间戳(毫秒)
     */
    private long getTimeMillis() {
        // Wall-clock milliseconds; used for telemetry "ts" values, the requestTime of signed form
        // requests and as the trailing part of buildSign's result.
        return System.currentTimeMillis();
    }

    /**
     * Whole seconds since the epoch, e.g. 12,345 ms gives 12; used as the numeric requestTime of
     * the token-authorised requests.
     */
    private long getTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Static accessor for another instance's user field; passing null throws NullPointerException
     * when the field is read.
     */
    public static MyUser getUser(WLCGUserModelImpl userModel) {
                    return userModel.user;
                }

                @Override
                public void writeLog(StringBuffer value) {
                    Map params = new HashMap();
                    value.append('\n');
                    // Identity lines are skipped when user is null; the device lines below are
                    // added either way.
                    if (user != null) {
                        value.append("ten : " + user.getTenantKey());
                        value.append('\n');
                        value.append("ins : " + user.getInstanceId());
                        value.append('\n');
                        value.append("uid : " + user.getUserid());
                        value.append('\n');
                    }
                    // The reported SDK version joins the fixed build label with the version held
                    // by WLCGStartService, separated by a double underscore.
                    value.append("sdk_ver : wl_V3.3.0_20211123_8.6__" + WLCGStartService.getInstance().getSdkVersion());
                    value.append('\n');
                    value.append("brand : " + Build.BRAND);
                    value.append('\n');
                    value.append("model : " + Build.MODEL);
                    value.append('\n');
                    String androidVersion = Build.VERSION.RELEASE;
                    int sdkVersion = Build.VERSION.SDK_INT;
                    value.append("android_ver : " + androidVersion + "_" + sdkVersion);
                    value.append('\n');
                    value.append("hardware : " + Build.HARDWARE);
                    value.append('\n');
                    // The ABI line has no trailing newline, so it ends the message.
                    value.append("CPU ABI : ");
                    // On API 21 and newer the supported ABIs are joined with underscores, e.g.
                    // {"arm64-v8a", "armeabi-v7a"} gives "arm64-v8a_armeabi-v7a"; older releases
                    // only have the single Build.CPU_ABI value.
                    if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                        if (Build.SUPPORTED_ABIS.length > 0) {
                            for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
                                value.append(Build.SUPPORTED_ABIS[i]);
                                // The separator goes only between entries, so a one-element array
                                // gives just that ABI with no underscore.
                                if (i < Build.SUPPORTED_ABIS.length - 1) {
                                    value.append("_");
                                }
                            }
                        }
                    } else {
                        value.append(Build.CPU_ABI);
                    }

                    // The body carries the fixed build label, a millisecond timestamp, the
                    // assembled text and the OS name.
                    params.put("version", "wl_V3.3.0_20211123_8.6");
                    params.put("timestamp", this.getTimeMillis());
                    params.put("msg", value.toString());
                    params.put("os", "ANDROID");
                    // The signature is keyed by the build label here, whereas the event and
                    // speed-test uploads key it by the tenant key.
                    String sign = buildSign("wl_V3.3.0_20211123_8.6");

                    // Both outcomes are ignored; crash upload gives the caller no feedback.
                    WLCGCallbackResult callbackResult = new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {

                        }

                        @Override
                        public void onSuccess(String value) {

                        }
                    };

                    // fastjson turns the map into a JSON object, and its text becomes the request
                    // body sent with the signature.
                    ApiClient.getInstance().postSigned(WLCGStartService.collectUrl + "/collect/mb/crash_producer", sign, JSON.toJSON(params).toString(), callbackResult);

                }

                @Override
                public void setResultListener(final ResutCallBackListener listener) {
                    Map paramsMap = new HashMap();
                    // Seconds, not milliseconds, for the token-authorised endpoints.
                    paramsMap.put("requestTime", getTimeSeconds());

                    if (!DeviceInfo.isNetworkConnected(context)) {
                        listener.error(networkErrorCode, "网络异常，请检查网络");
                        return;
                    }
                    // The token comes from the shared user, so this call depends on a token
                    // already stored there, for example by submitRecord.
                    ApiClient.getInstance().postTokenMap(WLCGStartService.serverUrl + "/sdk/test/api/get_config/", user.getToken(), paramsMap, new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            MyLog.e("SDK_ZennoRio", "getConfig error");
                            // Transport errors are reported with ApiClient's code but a fixed
                            // message; the server text is dropped.
                            listener.error(code, "getConfig error");
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject contentJson = new JSONObject(value);
                                int code = contentJson.getInt("code");
                                if (code == 200) {
                                    // Android's JSONObject.getString coerces non-string values, so
                                    // a JSON object under "data" reaches the listener as its JSON
                                    // text; a missing "data" key throws and ends up in the -1
                                    // branch.
                                    listener.succes(contentJson.getString("data").toString());
                                } else if (code == 500) {
                                    MyLog.e("SDK_ZennoRio", "getConfig error " + contentJson.getString("msg"));
                                    // Code 500 is passed through with the server's message;
                                    // getString throws if "msg" is absent, which also leads to -1.
                                    listener.error(500, contentJson.getString("msg"));
                                } else {
                                    // For other codes optString yields an empty message when "msg"
                                    // is missing, instead of throwing.
                                    listener.error(code, contentJson.optString("msg"));
                                }
                            } catch (JSONException e) {
                                // Reached for a body that is not a JSON object or lacks an integer
                                // "code"; the listener gets -1.
                                e.printStackTrace();
                                listener.error(-1, "getConfig error");
                            }

                        }
                    });
                }

                @Override
                public void reportEvent(int messageType, String mesasge, String nodeName, String gameId, String data1, String data2, String tcptime, String udptime) {
                    // The body is a JSON array holding this single event map.
                    List params = new ArrayList<>();
                    Map map = new HashMap();
                    map.put("h", WLCGStartService.userToken);
                    map.put("ts", this.getTimeMillis());
                    map.put("d", user.getUuid());
                    map.put("t", user.getTenantKey());
                    map.put("i", user.getInstanceId());
                    // Concatenating with "" turns a null gameId, nodeName or type into the text
                    // "null" rather than omitting the key.
                    map.put("g", "" + gameId);
                    map.put("n", "" + nodeName);
                    map.put("e", "" + messageType);
                    map.put("u", user.getUserid());
                    map.put("r", user.getRecordid());
                    map.put("v", WLCGStartService.getInstance().getSdkVersion());
                    map.put("c", DeviceInfo.getAppVersionCode(context));
                    map.put("o", DeviceInfo.getCarrierName(context));
                    map.put("nc", DeviceInfo.getNetworkType(context));
                    // The UDP time goes under "cot" and the TCP time under "cnt", the reverse of
                    // the parameter order.
                    map.put("cot", udptime);
                    map.put("cnt", tcptime);
                    map.put("ra", "0/0");
                    map.put("ge", user.getOperators_JS().toString());
                    map.put("is", user.getOperators().toString());
                    // "mr" always exists: data1 when StringUtils.isNotEmpty accepts it, otherwise
                    // the placeholder "-".
                    if (StringUtils.isNotEmpty(data1)) {
                        map.put("mr", data1);
                    } else {
                        map.put("mr", "-");
                    }
                    map.put("apkv", DeviceInfo.getVersionName(context));
                    map.put("apkn", DeviceInfo.getPackageName(context));
                    map.put("s", "xxx");
                    map.put("b", Build.BRAND);
                    map.put("m", Build.MODEL);
                    map.put("av", Build.VERSION.RELEASE);
                    map.put("hw", Build.HARDWARE);
                    map.put("os", "ANDROID");
                    // For 6038 the message is kept under "st", because the 6038 branch below
                    // replaces "ms" with a fixed label.
                    if (messageType == 6038) {
                        map.put("st", mesasge);
                    }
                    // Type 1001 with a non-empty message expects a JSON array of GameData; each
                    // entry is reduced to short keys and the whole list is stored under "dt" as
                    // JSON text.
                    if (messageType == 1001 && StringUtils.isNotEmpty(mesasge)) {
                        try {
                            map.put("mt", "INFO");
                            map.put("ms", "info");
                            // fastjson maps the array elements onto GameData by property name.
                            List<GameData> stasJsonArray = JSON.parseArray(mesasge, GameData.class);
                            List messageList = new ArrayList();
                            for (GameData gameData : stasJsonArray) {
                                Map mapMsg = new HashMap();
                                // Scalar stats are turned into strings by concatenation; the two
                                // caton lists are kept as objects so they serialise as nested JSON
                                // values.
                                mapMsg.put("w", gameData.getBandWidth() + "");
                                mapMsg.put("f", gameData.getFps() + "");
                                mapMsg.put("n", gameData.getNetWorkDelay() + "");
                                mapMsg.put("c", gameData.getCatonTime() + "");
                                mapMsg.put("d", gameData.getDropFrames() + "");
                                mapMsg.put("t", gameData.getNowTime() + "");
                                mapMsg.put("b", gameData.getBitrate() + "");
                                mapMsg.put("e", gameData.getErrorMsg() + "");
                                mapMsg.put("sf", gameData.getServerFps() + "");
                                mapMsg.put("act", gameData.getAudioCatonTime() + "");
                                mapMsg.put("dt", gameData.getDecodecTime() + "");
                                mapMsg.put("plr", gameData.getPacketLossRate() + "");
                                mapMsg.put("plc", gameData.getPacketLossCont() + "");
                                mapMsg.put("plt", gameData.getPacketLossTime() + "");
                                mapMsg.put("df", gameData.getDecodeFps() + "");
                                mapMsg.put("rf", gameData.getRenderFps() + "");
                                mapMsg.put("nudp", gameData.getNetWorkDelayUDP() + "");
                                mapMsg.put("aul", gameData.getAudioLost() + "");
                                mapMsg.put("actl", gameData.getAudioCatonList());
                                mapMsg.put("vctl", gameData.getCatonTimeList());
                                messageList.add(mapMsg);
                            }
                            // "dt" holds JSON text inside a string field, so the outer payload has
                            // the stats list encoded twice.
                            map.put("dt", JSON.toJSON(messageList).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            map.put("mt", "WARN");
                            map.put("ms", mesasge);
                        }
                    } else if (messageType == 6041 || messageType == 6043 || messageType == 6068
                            || messageType == 6075 || messageType == 6076 || messageType == 1011
                            || messageType == 1012 || messageType == 1013 || messageType == 1017
                            || messageType == 1018 || messageType == 1030 || messageType == 1040
                            || messageType == 1050 || messageType == 1080 || messageType == 1090
                            || messageType == 1100 || messageType == 1110 || messageType == 1111
                            || messageType == 1112 || messageType == 1113 || messageType == 6096
                            || messageType == 6095 || messageType == 6098 || messageType == 6097
                            || (messageType >= 6100 && messageType <= 6104) || messageType == 7103
                            || messageType == 7104 || messageType == 7000 || messageType == 7012 || messageType == 6115
                            || messageType == 6116) {
                        // ERROR severity covers the listed codes plus the inclusive range 6100 to
                        // 6104, e.g. 6102 maps to ERROR while 6105, found in no list, falls
                        // through to WARN.
                        map.put("mt", "ERROR");
                        map.put("ms", mesasge);
                    } else if (messageType == 6111 || messageType == 6112 || messageType == 6117
                            || messageType == 6042 || messageType == 6080 || messageType == 6082
                            || messageType == 6090 || messageType == 6094 || messageType == 6118) {
                        // These codes are informational and keep the caller's message.
                        map.put("mt", "INFO");
                        map.put("ms", mesasge);
                    } else if (messageType == 6038) {
                        // 6038 appears in neither list above, so it always reaches this branch and
                        // gets a fixed message.
                        map.put("mt", "INFO");
                        map.put("ms", "startgametime");
                    } else {
                        // Fallback for every other code, including 1001 with an empty message,
                        // e.g. type 1001 with "" becomes WARN with "".
                        map.put("mt", "WARN");
                        map.put("ms", mesasge);
                    }

                    // Signed with the tenant key and the current millisecond time via buildSign.
                    String sign = buildSign(user.getTenantKey());
                    params.add(map);

                    WLCGCallbackResult callbackResult = new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            // Transport failures are only logged; the caller is never told.
                            Log.e("SDK_ZennoRio", "------- msg send error ------- " + code);
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                // The reply is read with fastjson rather than org.json; a non-200
                                // code is only logged, and a parse failure is printed.
                                com.alibaba.fastjson.JSONObject contentObj = JSON.parseObject(value);
                                int resultCode = contentObj.getIntValue("code");
                                if (resultCode != 200) {
                                    Log.e("SDK_ZennoRio", "------- msg send error -------");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    ApiClient.getInstance().postSigned(WLCGStartService.collectUrl + "/collect/mb/producer", sign, JSON.toJSON(params).toString(), callbackResult);

                }

                @Override
                public void initListener(final ResutCallBackListener listener) {
                    Map paramsMap = new HashMap();
                    // Seconds-based requestTime, as in the other token-authorised calls.
                    paramsMap.put("requestTime", getTimeSeconds());

                    if (!DeviceInfo.isNetworkConnected(context)) {
                        listener.error(networkErrorCode, "网络异常，请检查网络");
                        return;
                    }
                    ApiClient.getInstance().postTokenMap(WLCGStartService.serverUrl + "/sdk/test/api/instance_node/", user.getToken(), paramsMap, new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            MyLog.e("SDK_ZennoRio", "getConfig error");
                            listener.error(code, "getConfig error");
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject contentJson = new JSONObject(value);
                                int code = contentJson.getInt("code");
                                if (code == 200) {
                                    // Success passes the "data" value as text, coerced by
                                    // getString as above.
                                    listener.succes(contentJson.getString("data").toString());
                                } else if (code == 500) {
                                    listener.error(500, contentJson.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // An unparsable body or missing "code" reports -1 with a fixed
                                // message.
                                listener.error(-1, "getConfig error");
                            }

                        }
                    });
                }


                @Override
                public void requestByKey(String packageName, final ResutCallBackListener listener) {

                    Map paramsMap = new HashMap();
                    paramsMap.put("requestTime", getTimeSeconds());
                    // The package name is sent as given, with no check for null or empty.
                    paramsMap.put("packName", packageName);

                    if (!DeviceInfo.isNetworkConnected(context)) {
                        listener.error(networkErrorCode, "网络异常，请检查网络");
                        return;
                    }

                    ApiClient.getInstance().postTokenJson(WLCGStartService.serverUrl + "/sdk/test/api/get_new_version", user.getToken(), paramsMap, new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            MyLog.e("SDK_ZennoRio", "getLaseVersion error");
                            // Transport errors get a fixed message rather than the server's text.
                            listener.error(code, "getLaseVersion error");
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject contentJson = new JSONObject(value);
                                int code = contentJson.getInt("code");
                                if (code == 200) {
                                    listener.succes(contentJson.getString("data").toString());
                                } else if (code == 500) {
                                    MyLog.e("SDK_ZennoRio", "getLaseVersion error " + contentJson.getString("msg"));
                                    // A 500 reply forwards the server's message; getString throws
                                    // if "msg" is missing, which leads to the -1 branch.
                                    listener.error(500, contentJson.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.error(-1, "getLaseVersion error");
                            }

                        }
                    });

                }


                @Override
                public void queryByKey(final String token, final ResutCallBackListener listener) {

                    Map params = new HashMap();

                    // Tenant key, token, version, millisecond requestTime, sign method and request
                    // id are all signing inputs, so the server must receive exactly these values.
                    params.put("tenantId", user.getTenantKey());
                    params.put("token", token);
                    params.put("version", "1.0");
                    params.put("requestTime", "" + getTimeMillis());
                    params.put("signMethod", "md5");
                    // The request id is the user's uuid alone, so repeated calls share it.
                    params.put("requestId", user.getUuid());

                    String sign = null;
                    try {
                        // ParamSigner signs the map before "sign" is added, so the signature does
                        // not cover itself.
                        sign = ParamSigner.sign(params, user.getSecret(), "md5");
                        params.put("sign", sign);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    WLCGCallbackResult callbackResult = new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            listener.error(code, msg);
                        }

                        @Override
                        public void onSuccess(String value) {
                            // The whole response text is passed on unparsed, so callers must check
                            // the server code themselves.
                            listener.succes(value);
                        }
                    };
                    // Sent as a form post to the message endpoint.
                    ApiClient.getInstance().postForm(WLCGStartService.serverUrl + "/sdk_api/get_sdk_msg", params, false, callbackResult);
                }

                @Override
                public void sendWithResult(String userId, String tenantKey, final WLCGCallbackResult callback) {

                    Map params = new HashMap();

                    params.put("userId", userId);
                    params.put("tenantKey", tenantKey);
                    params.put("signMethod", "md5");
                    // The request id joins the uuid and the millisecond time, e.g. uuid "ab" at
                    // 1700 ms gives "ab1700", so it varies from call to call.
                    params.put("requestId", user.getUuid() + this.getTimeMillis());
                    params.put("requestTime", "" + this.getTimeMillis());

                    String sign = null;
                    try {
                        sign = ParamSigner.sign(params, user.getSecret(), "md5");
                        params.put("sign", sign);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ApiClient.getInstance().postForm(WLCGStartService.serverUrl + "/sdk_api/dispatchMsg/remove", params,  false, new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            callback.onError(msg, code);
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // On code 200 the caller gets the server's "msg" text, not a
                                    // data payload.
                                    callback.onSuccess(jsonObject.getString("msg"));
                                } else {
                                    // Any other code forwards both the message and the server
                                    // code.
                                    callback.onError(jsonObject.getString("msg"), code);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Parse failures report the exception text with code -1.
                                callback.onError(e.getMessage(), -1);
                            }
                        }
                    });

                }

                @Override
                public void sendWithListener(String instanceId, String nodeId, final ResutCallBackListener listener) {
                    Map paramsMap = new HashMap();
                    // Seconds-based requestTime, as for the other token endpoints.
                    paramsMap.put("requestTime", getTimeSeconds());
                    paramsMap.put("instanceId", instanceId);
                    paramsMap.put("nodeId", nodeId);
                    ApiClient.getInstance().postTokenJson(WLCGStartService.serverUrl + "/sdk/test/api/game_list/", user.getToken(), paramsMap, new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            listener.error(code, "getGameList error");
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject contentJson = new JSONObject(value);
                                int code = contentJson.getInt("code");
                                if (code == 200) {
                                    // Success yields "data" as text; 500 and other codes forward
                                    // the server message, with optString giving "" when it is
                                    // missing.
                                    listener.succes(contentJson.getString("data").toString());
                                } else if (code == 500) {
                                    listener.error(500, contentJson.getString("msg"));
                                } else {
                                    listener.error(code, contentJson.optString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed reply is reported as -1 with a fixed message.
                                listener.error(-1, "getGameList error");
                            }

                        }
                    });
                }

                @Override
                public void fetchWithResult(String tenantKey, final WLCGCallbackResult callback) {

                    Map params = new HashMap();

                    params.put("tenantKey", tenantKey);
                    params.put("signMethod", "md5");
                    // Uuid plus milliseconds, giving a per-call request id as in sendWithResult.
                    params.put("requestId", user.getUuid() + this.getTimeMillis());
                    params.put("requestTime", "" + this.getTimeMillis());

                    String sign = null;
                    try {
                        sign = ParamSigner.sign(params, user.getSecret(), "md5");
                        params.put("sign", sign);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    WLCGCallbackResult callbackResult = new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            callback.onError(msg, code);
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject contentObj = new JSONObject(value);
                                int resultCode = contentObj.getInt("code");
                                if (resultCode == 200) {
                                    // The value is discarded; the call only makes a 200 reply
                                    // without "data" throw instead of reporting success.
                                    contentObj.getString("data");
                                    // On success the caller gets the whole response body, not just
                                    // "data".
                                    callback.onSuccess(value);
                                } else {
                                    // Non-200 codes forward "msg" and the code; getString throws
                                    // if "msg" is missing.
                                    callback.onError(contentObj.getString("msg"), resultCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    ApiClient.getInstance().postForm(WLCGStartService.serverUrl + "/sdk_api/getIsp", params,  false, callbackResult);
                }

                @Override
                public void loadParams(Map<String, String> params, final OnLoadResultListener listener) {

                    if (!DeviceInfo.isNetworkConnected(context)) {
                        listener.onFailure(networkErrorCode, "网络异常，请检查网络");
                        return;
                    }

                    String url = WLCGStartService.serverUrl + "/sdk/api/dispatch_slot";

                    WLCGCallbackResult callbackResult = new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            // Transport errors keep ApiClient's code but replace the message with
                            // a fixed text.
                            listener.onFailure(code, "接口请求失败");
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject contentJson = new JSONObject(value);
                                int code = contentJson.getInt("code");
                                if (code == 200) {
                                    String data = contentJson.getString("data");
                                    // Only the "data" text is passed on; the second listener
                                    // argument is always null here.
                                    listener.onSuccess(data, null);
                                } else {
                                    // Non-200 replies forward the server code and message.
                                    listener.onFailure(code, contentJson.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    ApiClient.getInstance().postForm(url, params,  false, callbackResult);
                }

                @Override
                public void batchUpdate(String gameid, String frameRate, List networkResult) {
                    try {

                        Map paramsMap = new HashMap();
                        paramsMap.put("ts", this.getTimeMillis());
                        paramsMap.put("d", user.getUuid());
                        paramsMap.put("t", user.getTenantKey());
                        paramsMap.put("i", user.getInstanceId());
                        paramsMap.put("g", "" + gameid);
                        // Concatenation turns a null gameid or frameRate into the text "null".
                        paramsMap.put("f", "" + frameRate);
                        paramsMap.put("u", user.getUserid());
                        paramsMap.put("r", user.getRecordid());
                        paramsMap.put("v", WLCGStartService.getInstance().getSdkVersion());
                        paramsMap.put("nc", DeviceInfo.getNetworkType(context));
                        // The result list goes into the map as it is, and fastjson serialises its
                        // elements when the map is converted below.
                        paramsMap.put("dt", networkResult);
                        paramsMap.put("os", "ANDROID");
                        String sign = buildSign(user.getTenantKey());
                        // Both outcomes are ignored; the upload gives no feedback.
                        WLCGCallbackResult callbackResult = new WLCGCallbackResult() {
                            @Override
                            public void onError(String msg, int code) {

                            }

                            @Override
                            public void onSuccess(String value) {

                            }
                        };

                        ApiClient.getInstance().postSigned(WLCGStartService.collectUrl + "/collect/mb/test_speed", sign, JSON.toJSON(paramsMap).toString(), callbackResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void loadGameParams(final OnLoadResultListener listener) {

                    try {
                        // The file name is Md5Sign.md5Concat of the tenant key and "Android", so
                        // each tenant key maps to its own file under /ping/.
                        String serverNodeName = "/ping/" + Md5Sign.md5Concat(user.getTenantKey(), "Android") + ".html";
                        WLCGCallbackResult callback = new WLCGCallbackResult() {
                            @Override
                            public void onError(String msg, int code) {
                                // Failures keep ApiClient's code but pass a null message.
                                listener.onFailure(code, null);
                            }

                            @Override
                            public void onSuccess(String value) {
                                MyLog.e("获取后台测速结果--》", value);
                                listener.onSuccess(value, null);
                            }
                        };

                        ApiClient.getInstance().get(WLCGStartService.configUrl + serverNodeName, callback);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Exceptions raised while building the path or starting the request become
                        // code -1 with the exception text appended to a fixed prefix.
                        listener.onFailure(-1, "getNodeListForServer" + e.getLocalizedMessage());
                    }

                }

                @Override
                public void removeWithResult(String token, final WLCGCallbackResult callback) {

                    Map params = new HashMap();

                    params.put("token", token);
                    params.put("version", "1.0");
                    params.put("tenantId", user.getTenantKey());
                    // The field set matches queryByKey (token, version, tenant, millisecond time,
                    // md5, uuid), so both are signed the same way.
                    params.put("requestTime", "" + this.getTimeMillis());
                    params.put("signMethod", "md5");
                    params.put("requestId", user.getUuid());

                    String sign = null;
                    try {
                        sign = ParamSigner.sign(params, user.getSecret(), "md5");
                        params.put("sign", sign);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    WLCGCallbackResult callbackResult = new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            callback.onError(msg, code);
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject contentObj = new JSONObject(value);
                                int resultCode = contentObj.getInt("code");
                                if (resultCode == 200) {
                                    // Code 200 passes the full body to the caller.
                                    callback.onSuccess(value);
                                } else {
                                    // Other codes use optString, so a missing "msg" yields an
                                    // empty message instead of throwing.
                                    callback.onError(contentObj.optString("msg"), resultCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed body reports the exception text with code -1.
                                callback.onError(e.getMessage(), -1);
                            }
                        }
                    };

                    ApiClient.getInstance().postForm(WLCGStartService.serverUrl + "/sdk_api/sdk_quit_queue", params,  false, callbackResult);

                }

                @Override
                public void submitRecord(String code, String phoneCode, String settings, String pushCode, final ResutCallBackListener listener) {

                    Map params = new HashMap();
                    // Parameters are built before the network check; offline callers still get
                    // networkErrorCode without a request.
                    params.put("requestTime", getTimeSeconds());
                    params.put("deviceId", phoneCode);
                    params.put("code", code);
                    params.put("type", pushCode);
                    params.put("os", DeviceInfo.getOsVersion());
                    // A fixed OS category is sent along with the OS version from DeviceInfo.
                    params.put("osCategory", "MB");

                    if (!DeviceInfo.isNetworkConnected(context)) {
                        listener.error(networkErrorCode, "网络异常，请检查网络");
                        return;
                    }

                    String url = WLCGStartService.serverUrl + "/sdk/test/api/activation";

                    WLCGCallbackResult callbackResult = new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            MyLog.e("SDK_ZennoRio", "sendCode error");
                            listener.error(code, msg);
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject contentJson = new JSONObject(value);

                                int code = contentJson.getInt("code");
                                if (code == 200) {

                                    // getJSONObject throws if "data" is missing or is not an
                                    // object, which leads to the -1 branch.
                                    JSONObject data = contentJson.getJSONObject("data");


                                    // All three fields are read before any is stored, so a missing
                                    // field leaves the user unchanged.
                                    String userId = data.getString("userId");
                                    String token = data.getString("token");
                                    String key = data.getString("key");
                                    user.setUserid(userId);
                                    // The returned "key" becomes the tenant key, which later
                                    // signatures and telemetry read.
                                    user.setTenantKey(key);
                                    user.setToken(token);

                                    // The listener gets the data object as JSON text after the
                                    // user has been updated.
                                    listener.succes(contentJson.getString("data").toString());

                                } else {
                                    listener.error(code, contentJson.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.error(-1, "sendCode error");
                            }
                        }
                    };

                    // Sent through postMapWithFile with a null file argument.
                    ApiClient.getInstance().postMapWithFile(url, params, null, callbackResult);

                }


                @Override
                public void cancelRequest(String appId, final ResutCallBackListener listener) {
                    Map paramsMap = new HashMap();
                    paramsMap.put("requestTime", getTimeSeconds());
                    paramsMap.put("gameId", appId);

                    if (!DeviceInfo.isNetworkConnected(context)) {
                        listener.error(networkErrorCode, "网络异常，请检查网络");
                        return;
                    }
                    ApiClient.getInstance().postTokenMap(WLCGStartService.serverUrl + "/sdk/test/api/config", user.getToken(), paramsMap, new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            MyLog.e("SDK_ZennoRio", "getGamePadLayout error");
                            // The error message joins a fixed prefix and ApiClient's message with
                            // no separator.
                            listener.error(code, "getGamePadLayout error" + msg);
                        }

                        @Override
                        public void onSuccess(String value) {

                        }
                    });

                }

                @Override
                public void loadSettings(Map<String, String> params, final OnLoadResultListener listener) {

                    if (!DeviceInfo.isNetworkConnected(context)) {
                        listener.onFailure(networkErrorCode, "网络异常，请检查网络");
                        return;
                    }

                    String url = "https://api.vendor.example/sdk/api/dispatch_partner";

                    WLCGCallbackResult netCallback = new WLCGCallbackResult() {
                        @Override
                        public void onError(String msg, int code) {
                            // Transport errors forward ApiClient's code and message unchanged.
                            listener.onFailure(code, msg);
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject contentJson = new JSONObject(value);
                                int code = contentJson.getInt("code");
                                if (code == 200) {
                                    String data = contentJson.getString("data");
                                    // Success passes only the "data" text, with a null second
                                    // argument.
                                    listener.onSuccess(data, null);
                                } else {
                                    listener.onFailure(code, contentJson.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    ApiClient.getInstance().postForm(url, params,  false, netCallback);
                }

                /**
                 * Builds the collection-endpoint signature: the AES encryption of tenant key,
                 * current milliseconds and a salt is hashed with md5 together with fixed suffix
                 * strings, and the same millisecond text is appended. For tenant key "t1" at 1000
                 * ms, the text encrypted is "t1" + "1000" + salt, and the result ends in "1000".
                 */
                public String buildSign(String tenantKey) {
                    String encryptData = null;
                    // One timestamp is used both inside the hash and as the suffix, so the
                    // appended value always matches the hashed one.
                    String timeMillis = String.valueOf(getTimeMillis());
                    try {
                        String text = tenantKey + timeMillis + "YOUR_SIGN_SALT";
                        // AesUtils.encryptWithSuffix is called with a null second argument.
                        encryptData = AesUtils.encryptWithSuffix(text, null);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    String beforeMd5 = encryptData + "YOUR_SIGN_SALT" + "示例公司";
                    // The md5 hex digest comes first and the millisecond digits follow, with no
                    // separator.
                    return Md5Sign.md5Hex(beforeMd5) + timeMillis;

                }

                @Override
                public void loadUserAccount(final OnLoadResultListener listener) {
                    try {
                        Map params = new HashMap();
                        params.put("tenantKey", user.getTenantKey());
                        params.put("version", "ext");
                        params.put("requestTime", String.valueOf(getTimeMillis()));
                        params.put("signMethod", "md5");
                        // DeviceInfo.newUniqueId gives each call its own request id, unlike the
                        // uuid-based ids used elsewhere.
                        params.put("requestId", DeviceInfo.newUniqueId());

                        // Signing happens inside the try, so a signing exception skips the request
                        // entirely instead of sending an unsigned form.
                        String sign = ParamSigner.sign(params, user.getSecret(), "md5");
                        params.put("sign", sign);

                        String url = WLCGStartService.serverUrl + "/sdk/api/get_config";

                        WLCGCallbackResult result = new WLCGCallbackResult() {
                            @Override
                            public void onError(String msg, int code) {
                                // Failures forward ApiClient's code with a null message.
                                listener.onFailure(code, null);
                            }

                            @Override
                            public void onSuccess(String data) {
                                // The body is passed on unparsed, so the caller must read the
                                // server code.
                                listener.onSuccess(data, null);
                            }
                        };
                        ApiClient.getInstance().postForm(url, params,  false, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
