/*
 * Integer error codes, grouped by range: -1 for a general service failure, 102001 to 102011 for
 * login and service-token steps, 103000 to 103018 for payment and SDK start-up, and 4509 on its
 * own for a cancelled login. Each code is its block base plus an offset, so
 * ADC_MI_SERVICE_TRY_LATER is 102000 + 11 = 102011.
 */
package com.xiaomi.adc;

/**
 * 错误码
 */
public class MiAdcErrorCode {

    public static final int ADC_MI_SERVICE_ERROR = -1;

    /**
     * Offsets in this block are not contiguous, because 102000 + 2 is not assigned to any
     * constant.
     */
    public static final int ADC_MI_OAUTH_PARSE_ERROR = 102000 + 1;
    public static final int ADC_MI_OAUTH_FAILED = 102000 + 3;
    public static final int ADC_MI_OAUTH_ERROR = 102000 + 4;
    public static final int ADC_MI_OAUTH_LOGIN_NULL = 102000 + 5;
    public static final int ADC_MI_OAUTH_LOGIN_FAILED = 102000 + 6;
    public static final int ADC_MI_OAUTH_LOGIN_CODE_ERROR = 102000 + 7;
    public static final int ADC_MI_SERVICE_TOKEN_NULL = 102000 + 8;
    public static final int ADC_MI_SERVICE_TOKEN_FAILED = 102000 + 9;
    public static final int ADC_MI_SERVICE_TOKEN_CODE_ERROR = 102000 + 10;
    public static final int ADC_MI_SERVICE_TRY_LATER = 102000 + 11;

    /**
     * Unlike the login block, the payment block uses its base itself, so 103000 is a real code and
     * offsets 1 to 18 follow it.
     */
    public static final int ADC_MI_PAY_PARSE_ERROR = 103000;
    public static final int ADC_MI_PAY_CREATE_ORDER_NULL = 103000 + 1;
    public static final int ADC_MI_PAY_CREATE_ORDER_FAILED = 103000 + 2;
    public static final int ADC_MI_PAY_CREATE_ORDER_ERROR = 103000 + 3;
    public static final int ADC_MI_PAY_GET_TRANSACTION_NULL = 103000 + 4;
    public static final int ADC_MI_PAY_GET_TRANSACTION_FAILED = 103000 + 5;
    public static final int ADC_MI_PAY_GET_TRANSACTION_ERROR = 103000 + 6;
    public static final int ADC_MI_PAY_QUERY_STATUS_NULL = 103000 + 7;
    public static final int ADC_MI_PAY_QUERY_STATUS_FAILED = 103000 + 8;
    public static final int ADC_MI_PAY_QUERY_STATUS_ERROR = 103000 + 9;
    public static final int ADC_MI_PAY_PAGE_STATE_ERROR = 103000 + 10;
    public static final int ADC_MI_PAY_ALI_NOT_SUPPORT = 103000 + 11;
    public static final int ADC_MI_PAY_ALI_JUMP_ERROR = 103000 + 12;
    public static final int ADC_MI_PAY_ALI_CANCELED = 103000 + 13;
    public static final int ADC_MI_PAY_ALI_FAILED = 103000 + 14;
    public static final int ADC_MI_PAY_WX_RECEIVED_ERROR = 103000 + 15;
    public static final int ADC_MI_PAY_CHECK_TIMEOUT = 103000 + 16;
    public static final int ADC_MI_PAY_CANCEL_ON_PAYMENT_PAGE = 103000 + 17;
    /**
     * Although it is named for SDK start-up, this value lies in the payment range, at 103018.
     */
    public static final int ADC_MI_SDKINIT_ERROR = 103000 + 18;

    /**
     * This value lies outside both numbered ranges, so a check for 102xxx or 103xxx codes does not
     * match it.
     */
    public static final int ADC_MI_OAUTH_CANCELED = 4509;
}
