/*
 * Holds one OAuth login outcome and converts it to and from JSON. fromJson and toJson use the same
 * keys (code, uuid, st, nickname, headimgurl, msg, mid), so text written by toJson reads back into
 * the same field values, and toString gives a readable form. Each method first offers its call to
 * PatchProxy.proxy and returns the proxied value when it reports isSupported.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class OauthLoginResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    //登陆uuid
    public long uuid;

    // 登陆凭证，serviceToken
    public String serviceToken;

    // 登陆用户昵称
    public String nickName;

    // 登陆用户头像
    public String headImageUrl;

    // 登陆结果码
    public int code;

    // 登录信息
    private String message;

    // 服务器返回的mid
    public String mid;

    /**
     * Missing keys do not throw: optInt and optLong give 0 and optString gives an empty string, so
     * the string fields are non-null when this body builds the result.
     */
    public static OauthLoginResult fromJson(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 286,
                new Class[]{JSONObject.class}, OauthLoginResult.class);
        if (result.isSupported) {
            return (OauthLoginResult) result.result;
        }
        OauthLoginResult oauthLoginResult = new OauthLoginResult();
        oauthLoginResult.code = jsonObject.optInt("code");
        oauthLoginResult.uuid = jsonObject.optLong("uuid");
        oauthLoginResult.serviceToken = jsonObject.optString("st");
        oauthLoginResult.nickName = jsonObject.optString("nickname");
        oauthLoginResult.headImageUrl = jsonObject.optString("headimgurl");
        // message is private but still filled and serialised, so outside code reaches it only
        // through toJson and toString.
        oauthLoginResult.message = jsonObject.optString("msg");
        oauthLoginResult.mid = jsonObject.optString("mid");
        return oauthLoginResult;
    }

    public final String toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 287, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            // A null string field drops its key, since put with a null value removes the mapping;
            // code and uuid are always written.
            jsonObject.put("code", code);
            jsonObject.put("uuid", uuid);
            jsonObject.put("st", serviceToken);
            jsonObject.put("nickname", nickName);
            jsonObject.put("headimgurl", headImageUrl);
            jsonObject.put("msg", message);
            jsonObject.put("mid", mid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 288, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("OauthLoginResult{");
        sb.append("uuid=").append(uuid);
        sb.append(", serviceToken='").append(serviceToken).append('\'');
        sb.append(", nickName='").append(nickName).append('\'');
        sb.append(", headImageUrl='").append(headImageUrl).append('\'');
        // The code field is labelled retCode here, unlike the code key used in JSON.
        sb.append(", retCode=").append(code);
        sb.append(", message=").append(message);
        sb.append(", mid=").append(mid);
        sb.append('}');
        return sb.toString();
    }
}
