package app.payment

import com.zennorio.xianjian.mi.viewmodel.PaymentType

/**
 * 支付启动结果模型。
 * 保存错误码、错误描述以及支付方式。
 */
data class LaunchResult(
    val errCode: Int = -1,
    val resErrCode: Int = -1,
    val errMsg: String? = "",
    val paymentType: PaymentType? = null
)
