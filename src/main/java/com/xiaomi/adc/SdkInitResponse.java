/*
 * Holds the parsed reply to an init request: a return code and an optional crash notice with a
 * title, content, a link and an interception flag. fromJson builds it from a JSONObject with opt
 * getters, so a missing key gives 0 for numbers and an empty string for text instead of throwing.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONObject;

public class SdkInitResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int retCode;

    public static class CrashNotice implements Serializable {
        public int retCode;

        public String crashTitle;
        public String crashContent;
        public String crashContentUrl;

        //是否拦截
        public int isInterception;
    }

    public CrashNotice crashNotice;

    public static SdkInitResponse fromJson(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 387, new Class[]{JSONObject.class}, SdkInitResponse.class);
        if (proxyResult.isSupported) {
            return (SdkInitResponse) proxyResult.result;
        }
        SdkInitResponse rsp = new SdkInitResponse();
        rsp.retCode = jsonObject.optInt("retCode");


        JSONObject crashObject = jsonObject.optJSONObject("crashNotice");
        // A reply without a crash notice leaves crashNotice null.
        if (crashObject == null) {
            return rsp;
        }
        CrashNotice data = new CrashNotice();
        data.crashContent = crashObject.optString("crashContent");
        data.crashContentUrl = crashObject.optString("crashContentUrl");
        // The notice's retCode comes from the "crashRetCode" key, not from "retCode".
        data.retCode = crashObject.optInt("crashRetCode");
        data.crashTitle = crashObject.optString("crashTitle");
        data.isInterception = crashObject.optInt("isInterception");
        rsp.crashNotice = data;
        return rsp;
    }

    @Override
    public String toString() {
        // Unlike fromJson, this passes the instance to the proxy, because toString is an instance
        // method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 389, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // crashNotice is printed as null, or else with the default Object.toString, because
        // CrashNotice does not override toString.
        return "SdkInitRsp{" +
                "retCode=" + retCode +
                ", crashNotice=" + crashNotice +
                '}';
    }
}
