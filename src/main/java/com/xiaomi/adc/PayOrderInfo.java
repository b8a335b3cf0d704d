/*
 * Parses a payment order JSON string into eight public string fields, returning null when the text
 * is not valid JSON; parse first offers the call to PatchProxy.proxy and returns its value when
 * isSupported.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付信息
 */

public class PayOrderInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String referer;

    public String mwebUrl;

    public String schemeUrl;

    public String orderId;

    public String displayName;

    public String feeValue;

    public String nonceStr;

    public String productName;

    public static PayOrderInfo parse(String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 282,
                new Class[]{String.class}, PayOrderInfo.class);
        if (result.isSupported) {
            return (PayOrderInfo) result.result;
        }
        PayOrderInfo orderInfo;
        try {
            orderInfo = new PayOrderInfo();
            // A JSONException from malformed text is caught below, so callers must handle a null
            // result.
            JSONObject jsonObject = new JSONObject(data);
            // optString gives an empty string for an absent key, so a valid object with missing
            // fields still yields an instance, e.g. "{}" gives all fields empty.
            orderInfo.referer = jsonObject.optString("referer");
            orderInfo.mwebUrl = jsonObject.optString("mwebUrl");
            orderInfo.schemeUrl = jsonObject.optString("schemeUrl");
            orderInfo.orderId = jsonObject.optString("orderId");
            orderInfo.displayName = jsonObject.optString("displayName");
            orderInfo.feeValue = jsonObject.optString("feeValue");
            orderInfo.nonceStr = jsonObject.optString("nonceStr");
            orderInfo.productName = jsonObject.optString("productName");
            return orderInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
