/*
 * Logs a user in through two network steps and caches the outcome. loginToAccount reuses
 * SdkState's user info when the state is ready; otherwise it posts the oauth code through
 * loginByOauth. It then calls getServiceToken, stores both results in SdkState and writes an
 * encrypted cache file, clearing SdkState on any failure. Each request body is a query string
 * whose full text is also encrypted with sdkKeyName's bytes, Base64-encoded and appended as p;
 * responses are Base64-decoded, decrypted with the same key and parsed as JSON. Every method first
 * offers its call to PatchProxy and returns the proxy's result when isSupported is set.
 */
package com.xiaomi.adc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true on success, or the first error met: an oauth-step error, a service-token error,
     * or 102004 when there is neither usable cached user info nor an oauth code. Example: state
     * not ready and oauthCode "" means oauthResult stays null, SdkState is cleared, and 102004 is
     * returned.
     */
    public static AdcResult<Boolean> loginToAccount(Activity activity, final Long devAppId, String oauthCode) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, devAppId, oauthCode}, null, changeQuickRedirect, true, 16, new Class[]{Activity.class, Long.class, String.class}, AdcResult.class);
        if (patchProxyResult.isSupported) {
            return (AdcResult) patchProxyResult.result;
        }
        AdcLog.debug("MiAdc", "loginToXm: " + devAppId);
        // Stays null in two cases: the state is ready but userInfo is null, or the state is not
        // ready and the code is empty. Both end in the 102004 branch.
        AdcResult<OauthLoginResult> oauthResult = null;
        // 检查是否有缓存
        if (SdkState.getInstance().isReady()) {
            OauthLoginResult ui = SdkState.getInstance().userInfo;
            if (ui != null) {
                oauthResult = new AdcResult<OauthLoginResult>(ui);
            }
        } else {
            // 没有缓存, 尝试登录
            if (!TextUtils.isEmpty(oauthCode)) {
                // oauth登录
                oauthResult = loginByOauth(devAppId, oauthCode);
            }
        }
        // Even when cached user info is reused, the service token request is sent again with the
        // cached uuid and serviceToken.
        if (oauthResult != null) {
            if (!oauthResult.hasError()) {
                OauthLoginResult userInfo = oauthResult.data;
                // 获取 serviceToken
                AdcResult<ServiceTokenResult> serviceTokenResponse = getServiceToken(activity, userInfo.uuid,
                        devAppId, userInfo.serviceToken);
                if (!serviceTokenResponse.hasError()) {
                    ServiceTokenResult deviceConfig = serviceTokenResponse.data;
                    // 缓存到内存和本地
                    SdkState cache = SdkState.getInstance();
                    // Both nested checks use SdkState's redirect. The outer one guards the
                    // in-memory store and the file write, the inner one only the file write. When
                    // either reports isSupported, its inline body is skipped and true is still
                    // returned.
                    if (!PatchProxy.proxy(new Object[]{activity, userInfo, deviceConfig}, cache, SdkState.changeQuickRedirect, false, 11, new Class[]{Context.class, OauthLoginResult.class, ServiceTokenResult.class}, Void.TYPE).isSupported) {
                        cache.userInfo = userInfo;
                        cache.deviceConfig = deviceConfig;
                        // fileInfo comes from the token returned by step two, not from the oauth
                        // step's token.
                        cache.fileInfo = TokenInfo.parse(deviceConfig.serviceToken);
                        if (!PatchProxy.proxy(new Object[]{activity, userInfo, deviceConfig}, cache, SdkState.changeQuickRedirect, false, 12, new Class[]{Context.class, OauthLoginResult.class, ServiceTokenResult.class}, Void.TYPE).isSupported) {
                            JSONObject cacheJson = new JSONObject();
                            try {
                                cacheJson.put("oauth", userInfo.toJson());
                                cacheJson.put("serviceToken", deviceConfig.toJson());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String cacheStr = cacheJson.toString();
                            if (!TextUtils.isEmpty(cacheStr)) {
                                // getBytes without a charset uses the platform default here and in
                                // the encryption input below.
                                byte[] cacheBytes = cacheStr.getBytes();
                                File cacheFile = cache.getCacheFile(activity);
                                FileOutputStream stream = null;
                                try {
                                    // 本地缓存格式: ua + 分隔符 + base64(json) + 分隔符, 整体加密
                                    String ua = DeviceIds.getBuildInfo(activity);
                                    String encodeStr = Base64Util.encode(cacheBytes);
                                    byte[] encrypted = CryptoUtil.encryptBytes((ua + EndpointConfig.fieldSeparator + encodeStr + EndpointConfig.fieldSeparator).getBytes(),
                                            EndpointConfig.tokenKeyName.getBytes());
                                    // FileOutputStream without the append flag replaces any
                                    // earlier cache file.
                                    stream = new FileOutputStream(cacheFile);
                                    stream.write(encrypted);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        assert stream != null;
                                        stream.close();
                                    } catch (Exception e) {
                                        // 关闭失败时忽略
                                    }
                                }
                            }
                        }
                    }
                    return new AdcResult<Boolean>(true);
                } else {
                    // SdkState is cleared before the service-token error is handed back, so no
                    // half-updated user info is left behind.
                    SdkState.getInstance().clear(activity);
                    return new AdcResult<Boolean>(serviceTokenResponse.error);
                }
            }
            // Reached only when oauthResult carries an error, which is passed through unchanged.
            SdkState.getInstance().clear(activity);
            return new AdcResult<Boolean>(oauthResult.error);
        } else {
            SdkState.getInstance().clear(activity);
            return new AdcResult<Boolean>(new MiAdcError(102004, "code is empty"));
        }
    }

    /**
     * Maps outcomes to errors as follows. No response gives 102005, and a non-200 status gives
     * 102006 with that status. A body that cannot be parsed gives 102007 with 102001, and a
     * non-zero code in the body gives 102007 with that code. Anything else returns the parsed
     * result.
     */
    private static AdcResult<OauthLoginResult> loginByOauth(final Long devAppId, final String oauthCode) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{devAppId, oauthCode}, null, changeQuickRedirect, true, 17, new Class[]{Long.class, String.class}, AdcResult.class);
        if (patchProxyResult.isSupported) {
            return (AdcResult) patchProxyResult.result;
        }
        final String url = Config.getAccountHost() + "/misdk/v2/oauth";
        AdcLog.debug("MiAdc", "loginToXm: " + url);
        // getBytes without a charset uses the platform default encoding.
        final byte[] params = buildLoginParams(devAppId, oauthCode).getBytes();
        HttpRequest httpRequest = HttpRequest.create(url, HttpRequest.HttpMethod.POST, params,
                null, true);
        HttpResponse httpResponse = new HttpClient().execute(httpRequest);
        if (httpResponse != null) {
            if (httpResponse.code == HttpURLConnection.HTTP_OK) {
                OauthLoginResult loginResult = parseLoginData(httpResponse.body);
                if (loginResult == null) {
                    return new AdcResult<OauthLoginResult>(
                            new MiAdcError(102007, 102001));
                } else {
                    if (loginResult.code != 0) {
                        return new AdcResult<OauthLoginResult>(
                                new MiAdcError(102007, loginResult.code, loginResult.toString()));
                    }
                    return new AdcResult<OauthLoginResult>(loginResult);
                }
            } else {
                return new AdcResult<OauthLoginResult>(
                        new MiAdcError(102006, httpResponse.code, "http get " + httpResponse.code));
            }
        } else {
            return new AdcResult<OauthLoginResult>(
                    new MiAdcError(102005, "oauth login return null"));
        }
    }

    /**
     * Returns null only on encoding or JSON errors. Exceptions from Base64Util or CryptoUtil are
     * not caught here and reach the caller, as does a null body.
     */
    private static OauthLoginResult parseLoginData(byte[] result) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 20, new Class[]{byte[].class}, OauthLoginResult.class);
        if (patchProxyResult.isSupported) {
            return (OauthLoginResult) patchProxyResult.result;
        }
        try {
            String resultStr = new String(result, "UTF-8");
            byte[] bytes = Base64Util.decode(resultStr);
            bytes = CryptoUtil.decrypt(bytes, EndpointConfig.sdkKeyName.getBytes());
            String jsonStr = new String(bytes, "UTF-8");
            AdcLog.debug("MiAdc", "parseLoginData");
            JSONObject tokenJson = new JSONObject(jsonStr);
            return OauthLoginResult.fromJson(tokenJson);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes in the same order as parseLoginData (UTF-8, Base64, decrypt with sdkKeyName, JSON),
     * with the same null-on-error behavior.
     */
    private static ServiceTokenResult parseServiceTokenResult(byte[] result) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 22, new Class[]{byte[].class}, ServiceTokenResult.class);
        if (patchProxyResult.isSupported) {
            return (ServiceTokenResult) patchProxyResult.result;
        }
        try {
            String resultStr = new String(result, "UTF-8");
            byte[] bytes = Base64Util.decode(resultStr);
            bytes = CryptoUtil.decrypt(bytes, EndpointConfig.sdkKeyName.getBytes());
            String jsonStr = new String(bytes, "UTF-8");
            AdcLog.debug("MiAdc", "parseServiceTokenResult2");
            JSONObject tokenJson = new JSONObject(jsonStr);
            return ServiceTokenResult.fromJson(tokenJson);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Example: devAppId 123 and code "abc" give
     * "accountType=4&code=abc&isSaveSt=true&gameId=123&…&xmDeviceId=…", and then "&p=" followed by
     * the URL-encoded Base64 of that encrypted text. The plain fields are sent alongside p.
     */
    private static String buildLoginParams(final Long devAppId, final String oauthCode) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{devAppId, oauthCode}, null, changeQuickRedirect, true, 19, new Class[]{Long.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder originBuilder = new StringBuilder();
        originBuilder.append("accountType=" + 4);        // 账号类型
        originBuilder.append("&code=" + oauthCode);           // oauth code
        originBuilder.append("&isSaveSt=true");           // 是否保存 serviceToken
        originBuilder.append("&gameId=" + devAppId);          // 开发商id
        originBuilder.append("&appid=YOUR_APP_ID"); // 应用的appId
        originBuilder.append("&xmDeviceId=" + SmAntiFraud.getDeviceId());

        // When encryption or encoding fails, p is left out and only the plain fields are returned.
        try {
            byte[] responseBytes = CryptoUtil.encrypt(originBuilder.toString(), EndpointConfig.sdkKeyName.getBytes());
            String encodeStr = Base64Util.encode(responseBytes);
            originBuilder.append("&p=" + URLEncoder.encode(encodeStr, "UTF-8"));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        AdcLog.debug("MiAdc", "getLoginRequestData");
        return originBuilder.toString();
    }

    /**
     * fuid is the uuid from the oauth result. The token goes under the key "toke" exactly as
     * spelled.
     */
    private static String buildServiceTokenParams(final Activity activity, final long fuid,
                                                  final long devAppId, final String serviceToken) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, fuid, devAppId, serviceToken}, null, changeQuickRedirect, true, 21, new Class[]{Activity.class, long.class, long.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder originBuilder = new StringBuilder();
        originBuilder.append("fuid=" + fuid);
        originBuilder.append("&toke=" + serviceToken);
        originBuilder.append("&devAppId=" + devAppId);
        originBuilder.append("&sdkVersion=MIO_SDK_ADC_1.5.5");
        originBuilder.append("&imei=" + DeviceIds.getHashedDeviceId(activity));
        originBuilder.append("&ua=" + DeviceIds.getBuildInfo(activity));
        originBuilder.append("&imeiMd5=" + DeviceIds.getEncodedDeviceId(activity));
        // channel and currentChannel come from the same getChannel call and are always equal. On
        // the first getChannel call in a process the save is only queued, so firstChannel may
        // still be "" here.
        originBuilder.append("&channel=" + ChannelStore.getChannel(activity));
        originBuilder.append("&currentChannel=" + ChannelStore.getChannel(activity));
        originBuilder.append("&firstChannel=" + ChannelStore.getStoredValue(activity, "channel"));
        originBuilder.append("&oaid=" + DeviceIds.getUniqueId(activity));
        originBuilder.append("&xmDeviceId=" + SmAntiFraud.getDeviceId());
        originBuilder.append("&needServiceToken=true");

        // Same p scheme as buildLoginParams: the encrypted text covers every plain field above,
        // and a failure leaves p out.
        try {
            byte[] responseBytes = CryptoUtil.encrypt(originBuilder.toString(), EndpointConfig.sdkKeyName.getBytes());
            String encodeStr = Base64Util.encode(responseBytes);
            originBuilder.append("&p=" + URLEncoder.encode(encodeStr, "UTF-8"));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        AdcLog.debug("MiAdc", "getServiceTokenRequestData");
        return originBuilder.toString();
    }

    /**
     * Maps outcomes to errors as follows. No response gives 102008, and a non-200 status gives
     * 102009 with that status. An unparsable body gives 102010 with 102001, and retCode 7002 gives
     * 102011. Any other retCode except 200 gives 102010 with that code, and 200 returns the parsed
     * result.
     */
    private static AdcResult<ServiceTokenResult> getServiceToken(Activity activity,
                                                                 long fuid, long devAppId, String serviceToken) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, Long.valueOf(fuid), Long.valueOf(devAppId), serviceToken}, null, changeQuickRedirect, true, 18, new Class[]{Activity.class, Long.TYPE, Long.TYPE, String.class}, AdcResult.class);
        if (patchProxyResult.isSupported) {
            return (AdcResult) patchProxyResult.result;
        }
        final String url = Config.getAccountHost() + "/migc-sdk-account/lite/getLoginAppAccount_v2";
        AdcLog.debug("MiAdc", "getServiceToken: " + url);
        final byte[] params = buildServiceTokenParams(activity, fuid, devAppId, serviceToken).getBytes();
        HttpRequest httpRequest = HttpRequest.create(url, HttpRequest.HttpMethod.POST, params,
                null, true);
        HttpResponse httpResponse = new HttpClient().execute(httpRequest);
        if (httpResponse != null) {
            if (httpResponse.code == HttpURLConnection.HTTP_OK) {
                ServiceTokenResult deviceConfig = parseServiceTokenResult(httpResponse.body);
                if (deviceConfig == null) {
                    return new AdcResult<ServiceTokenResult>(
                            new MiAdcError(102010, 102001));
                } else {
                    if (deviceConfig.retCode != 200) {
                        if (deviceConfig.retCode == 7002) {
                            return new AdcResult<ServiceTokenResult>(
                                    new MiAdcError(102011, deviceConfig.toString()));
                        }
                        return new AdcResult<ServiceTokenResult>(
                                new MiAdcError(102010, deviceConfig.retCode, deviceConfig.toString()));
                    }
                    return new AdcResult<ServiceTokenResult>(deviceConfig);
                }
            } else {
                return new AdcResult<ServiceTokenResult>(
                        new MiAdcError(102009, httpResponse.code, "http get " + httpResponse.code));
            }
        } else {
            return new AdcResult<ServiceTokenResult>(
                    new MiAdcError(102008, "oauth login return null"));
        }
    }

    /**
     * Unlike the login bodies, the returned string carries only p, devAppId and sign, not the
     * plain fields. It returns "" if encryption, signing or URL encoding throws.
     */
    public static String buildDeviceParams(final Context context,
                                           final Long devAppId, final String packageName, final String appKey) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, devAppId, packageName, appKey}, null, changeQuickRedirect, true, 24, new Class[]{Context.class, Long.class, String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder originBuilder = new StringBuilder();
        originBuilder.append("devAppId=" + devAppId);
        originBuilder.append("&packageName=" + packageName);
        originBuilder.append("&appKey=" + appKey);
        originBuilder.append("&sdkVersion=MIO_SDK_ADC_1.5.5");
        originBuilder.append("&imei=" + DeviceIds.getHashedDeviceId(context));
        originBuilder.append("&ua=" + DeviceIds.getBuildInfo(context));
        originBuilder.append("&imeiMd5=" + DeviceIds.getEncodedDeviceId(context));
        originBuilder.append("&channel=" + ChannelStore.getChannel(context));
        originBuilder.append("&currentChannel=" + ChannelStore.getChannel(context));
        originBuilder.append("&firstChannel=" + ChannelStore.getStoredValue(context, "channel"));
        originBuilder.append("&oaid=" + DeviceIds.getUniqueId(context));
        // isMulti is always sent as 1.
        originBuilder.append("&isMulti=" + 1);

        try {
            byte[] responseBytes = CryptoUtil.encrypt(originBuilder.toString(), EndpointConfig.sdkKeyName.getBytes());
            String encodeStr = Base64Util.encode(responseBytes);
            // The signature is taken over the Base64 text before URL encoding, keyed with appKey,
            // or with "" when appKey is null.
            String sign = HmacSigner.hmacSha1Encoded(encodeStr.getBytes(), appKey == null ? "" : appKey);
            StringBuffer buffer = new StringBuffer();
            buffer.append("&p=" + URLEncoder.encode(encodeStr, "UTF-8"));
            buffer.append("&devAppId=" + devAppId);
            buffer.append("&sign=" + URLEncoder.encode(sign, "UTF-8"));
            // Logs the whole body, p and sign included, at debug level.
            AdcLog.debug("MiAdc", "getLoginRequestData: " + buffer.toString());
            return buffer.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    /**
     * Decodes the same way as parseServiceTokenResult, but logs the decrypted JSON text at debug
     * level and builds an SdkInitResponse. It returns null on encoding or JSON errors, and a null
     * body throws.
     */
    public static SdkInitResponse parseTokenResult(byte[] result) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 25, new Class[]{byte[].class}, SdkInitResponse.class);
        if (patchProxyResult.isSupported) {
            return (SdkInitResponse) patchProxyResult.result;
        }
        try {
            String resultStr = new String(result, "UTF-8");
            byte[] bytes = Base64Util.decode(resultStr);
            bytes = CryptoUtil.decrypt(bytes, EndpointConfig.sdkKeyName.getBytes());
            String jsonStr = new String(bytes, "UTF-8");
            AdcLog.debug("MiAdc", "parseServiceTokenResult2: " + jsonStr);
            JSONObject tokenJson = new JSONObject(jsonStr);
            return SdkInitResponse.fromJson(tokenJson);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
