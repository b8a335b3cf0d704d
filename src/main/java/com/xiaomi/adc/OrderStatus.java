package com.xiaomi.adc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order server's receipt status of one order; TRADE_SUCCESS once it is paid.
 */
public final class OrderStatus {
    public String orderId;
    public String status;

    /**
     * Null when the text is not a JSON object.
     */
    public static OrderStatus parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            OrderStatus orderStatus = new OrderStatus();
            orderStatus.orderId = object.optString("orderId");
            orderStatus.status = object.optString("status");
            return orderStatus;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
