/*
 * Receives a payment outcome: the order id on success, otherwise an error.
 */
package com.xiaomi.adc;

/**
 * 支付结果回调
 */
public interface MiAdcPayResultListener {

    void onPaySucceed(String orderid);

    void onPayFailed(MiAdcError error);
}
