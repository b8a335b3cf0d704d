package com.xiaomi.adc;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Requests to the order server (Config.getPassportHost()). A request carries the logged-in account
 * (fuid and its service token) and the game's devAppId, then p, the same parameters encrypted with
 * sdkKeyName, like LoginHelper's requests. A reply is Base64 text of JSON encrypted the same way,
 * whose retCode 200 means success.
 */
public final class AdcRequestHelper {
    public static final String CREATE_ORDER_PATH = "/order-manager/order/v1/createOrder";
    public static final String TRANSACTION_PATH = "/order-manager/order/v1/getTransaction";
    public static final String QUERY_STATUS_PATH = "/order-manager/order/v1/queryReceiptStatus";

    /**
     * Creates the SDK order for the game's order. Errors 103001-103003 as for the other calls.
     */
    public static AdcResult<MiAdcOrder> createOrder(Context context, MiBuyInfo buyInfo) {
        AdcResult<String> params = buildParams(context, "&cpOrderId=" + buyInfo.cpOrderId + "&amount=" + buyInfo.amount);
        if (params.hasError()) {
            return new AdcResult<>(params.error);
        }
        AdcResult<String> reply = post(CREATE_ORDER_PATH, params.data, 103001, 103002);
        if (reply.hasError()) {
            return new AdcResult<>(reply.error);
        }
        MiAdcOrder order = MiAdcOrder.fromJson(reply.data);
        return order == null ? new AdcResult<MiAdcOrder>(new MiAdcError(103000, "parse order null " + reply.data))
                : new AdcResult<>(order);
    }

    /**
     * Asks for the payment of the order with the chosen pay type: the H5 page of a WXMWEB payment,
     * the order text of an ALIPAY one. Errors 103004-103006.
     */
    public static AdcResult<PayOrderInfo> fetchTransaction(Context context, MiAdcOrder order, String payType) {
        AdcResult<String> params = buildParams(context, "&orderId=" + order.orderId + "&nonceStr=" + order.nonceStr + "&payType=" + payType);
        if (params.hasError()) {
            return new AdcResult<>(params.error);
        }
        AdcResult<String> reply = post(TRANSACTION_PATH, params.data, 103004, 103005);
        if (reply.hasError()) {
            return new AdcResult<>(reply.error);
        }
        PayOrderInfo info = PayOrderInfo.parse(reply.data);
        return info == null ? new AdcResult<PayOrderInfo>(new MiAdcError(103000, "parse transaction null " + reply.data))
                : new AdcResult<>(info);
    }

    /**
     * The body of a receipt-status query for the order.
     */
    public static AdcResult<String> getTransactionData(Context context, String orderId) {
        return buildParams(context, "&orderId=" + orderId);
    }

    /**
     * Decrypts a reply of the call at path. 103000 when it can't be read; a retCode other than 200
     * gives the call's own error code (103003, 103006 or 103009) with the retCode as sub code.
     */
    public static AdcResult<String> parseResponse(byte[] body, String path) {
        JSONObject json;
        try {
            byte[] bytes = CryptoUtil.decrypt(Base64Util.decode(new String(body, "UTF-8").trim()), EndpointConfig.sdkKeyName.getBytes());
            json = new JSONObject(new String(bytes, "UTF-8"));
        } catch (Exception e) {
            return new AdcResult<>(new MiAdcError(103000, path + ": " + e));
        }
        int retCode = json.optInt("retCode");
        if (retCode != 200) {
            int errorCode = path.equals(CREATE_ORDER_PATH) ? 103003 : path.equals(TRANSACTION_PATH) ? 103006 : 103009;
            return new AdcResult<>(new MiAdcError(errorCode, retCode, json.optString("msg")));
        }
        return new AdcResult<>(json.toString());
    }

    private static AdcResult<String> post(String path, String params, int nullCode, int failedCode) {
        String url = Config.getPassportHost() + path;
        AdcLog.debug("MiAdc", "post: " + url);
        HttpResponse response = new HttpClient().execute(HttpRequest.create(url, HttpRequest.HttpMethod.POST, params.getBytes(), null, true));
        if (response == null) {
            return new AdcResult<>(new MiAdcError(nullCode, path + " got null"));
        }
        if (response.code != HttpURLConnection.HTTP_OK) {
            return new AdcResult<>(new MiAdcError(failedCode, response.code, "http get " + response.code));
        }
        return parseResponse(response.body, path);
    }

    /**
     * 103010 when no account is logged in.
     */
    private static AdcResult<String> buildParams(Context context, String extra) {
        SdkState state = SdkState.getInstance();
        if (state.userInfo == null || state.deviceConfig == null) {
            return new AdcResult<>(new MiAdcError(103010, "no account logged in"));
        }
        StringBuilder builder = new StringBuilder();
        builder.append("fuid=").append(state.userInfo.uuid);
        builder.append("&token=").append(state.deviceConfig.serviceToken);
        builder.append("&devAppId=").append(MiAdc.appId);
        builder.append("&sdkVersion=MIO_SDK_ADC_1.5.5");
        builder.append(extra);
        try {
            byte[] encrypted = CryptoUtil.encrypt(builder.toString(), EndpointConfig.sdkKeyName.getBytes());
            builder.append("&p=").append(URLEncoder.encode(Base64Util.encode(encrypted), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AdcResult<>(builder.toString());
    }
}
