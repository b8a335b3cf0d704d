/*
 * Converts a login token reply between JSON and Java fields: fromJson reads every field from a
 * JSONObject, toJson writes them back as JSON text, and toString renders them for logs. Each of
 * the three methods first calls PatchProxy.proxy with the shared changeQuickRedirect. When the
 * returned result is supported, the method returns that result instead of running its own body.
 * Only retCode, appAccountId and serviceToken are public; the other fields are private and these
 * methods read them.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login token reply. fromJson and toJson carry the same keys, except errMsg.
 */
public class ServiceTokenResult {
    /**
     * Static, so the static fromJson and the two instance methods hand the same redirect to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 服务器返回码
     */
    public int retCode;

    /**
     * 账号ID
     */
    public long appAccountId;

    /**
     * 服务端令牌
     */
    public String serviceToken;

    /**
     * 登录昵称
     */
    private String nickName;

    private String session;

    /**
     * 上次登录时间
     */
    private long lastLoginTime;

    /**
     * 错误描述
     */
    private String errMsg;

    /**
     * 是否实名
     */
    private boolean isRealName;
    /**
     * 是否成年
     */
    private boolean isAdult;

    /**
     * 是否新用户
     */
    private boolean isNewUser;

    private String unionId;

    private int riskCode;
    private String riskMsg;

    private int action;

    /**
     * 服务器返回信息
     */
    private String msg;

    /**
     * Missing keys take the opt* defaults: 0 for numbers, false for booleans, "" for strings.
     */
    public static ServiceTokenResult fromJson(JSONObject jsonObject) {
        // Passes null as the receiver and true, where the instance methods pass this and false,
        // because fromJson is static; the argument array and its JSONObject type go along with it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 404, new Class[]{JSONObject.class}, ServiceTokenResult.class);
        if (proxyResult.isSupported) {
            return (ServiceTokenResult) proxyResult.result;
        }

        // Every key goes through opt*, so a value of the wrong type also falls back:
        // "retCode":"12" reads as 12, while "retCode":"abc" reads as 0.
        ServiceTokenResult ret = new ServiceTokenResult();
        ret.retCode = jsonObject.optInt("retCode");
        ret.appAccountId = jsonObject.optLong("appAccountId");
        ret.nickName = jsonObject.optString("nickName");
        ret.session = jsonObject.optString("session");
        ret.lastLoginTime = jsonObject.optLong("lastLoginTime");
        ret.errMsg = jsonObject.optString("errMsg");
        ret.serviceToken = jsonObject.optString("serviceToken");
        ret.isRealName = jsonObject.optBoolean("isRealName");
        ret.isAdult = jsonObject.optBoolean("isAdult");
        ret.isNewUser = jsonObject.optBoolean("isNewUser");
        ret.unionId = jsonObject.optString("unionId");
        ret.riskCode = jsonObject.optInt("riskCode");
        ret.riskMsg = jsonObject.optString("riskMsg");
        ret.action = jsonObject.optInt("action");
        ret.msg = jsonObject.optString("msg");
        return ret;
    }

    public final String toJson() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 405, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // errMsg is not written, so after toJson then fromJson it reads as "".
        JSONObject result = new JSONObject();
        // put declares JSONException, so all the puts share one try; if one fails, the keys put
        // before it stay and the partial object is still returned as text.
        try {
            result.put("retCode", retCode);
            result.put("appAccountId", appAccountId);
            // JSONObject.put with a null value removes the key, so null fields are absent from the
            // output.
            result.put("nickName", nickName);
            result.put("session", session);
            result.put("lastLoginTime", lastLoginTime);
            result.put("serviceToken", serviceToken);

            result.put("isRealName", isRealName);
            result.put("isAdult", isAdult);
            result.put("isNewUser", isNewUser);
            result.put("unionId", unionId);
            result.put("riskCode", riskCode);
            result.put("riskMsg", riskMsg);
            result.put("action", action);
            result.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns compact JSON text with no added whitespace.
        return result.toString();
    }

    @Override
    public String toString() {
        // Same proxy check as toJson, with no arguments and a String result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }


        // Field order differs from toJson: retCode and msg come last, and msg is labelled
        // "message".
        StringBuilder builder = new StringBuilder();
        builder.append("ServiceTokenResult{");

        builder.append("appAccountId=").append(appAccountId);
        // A null string field still prints between quotes, as nickName='null', so it cannot be
        // told apart from the text null.
        builder.append(", nickName='").append(nickName).append('\'');
        builder.append(", session='").append(session).append('\'');
        builder.append(", lastLoginTime=").append(lastLoginTime);
        builder.append(", errMsg='").append(errMsg).append('\'');
        builder.append(", serviceToken='").append(serviceToken).append('\'');
        builder.append(", isRealName=").append(isRealName);
        builder.append(", isAdult=").append(isAdult);
        builder.append(", isNewUser=").append(isNewUser);
        builder.append(", unionId='").append(unionId).append('\'');
        builder.append(", riskCode=").append(riskCode);
        builder.append(", riskMsg='").append(riskMsg).append('\'');
        builder.append(", action=").append(action);

        builder.append(", retCode=").append(retCode);
        // msg is written without quotes, unlike the other string fields.
        builder.append(", message=").append(msg);

        builder.append('}');

        return builder.toString();
    }
}
