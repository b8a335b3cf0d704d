/*
 * Groups integer payment result codes as compile-time constants, with zero meaning success.
 */
package app.payment

/**
 * 支付结果常量。
 */
object PaymentResultCodes {
    const val resultSuccess: Int = 0

    const val resultErrorMinus102: Int = -102
    const val resultErrorMinus103: Int = -103
    const val resultErrorMinus104: Int = -104
    const val resultErrorMinus105: Int = -105
    const val resultErrorMinus106: Int = -106

    /**
     * The timeout and pending codes are positive, so they stay distinct from the negative error
     * codes.
     */
    const val resultTimeout = 5000
    const val resultPending = 5001
    const val resultCode4004 = 4004
}
