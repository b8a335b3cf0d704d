/*
 * Agreement prompt data; the defaults are empty texts, time 0 and needShow false.
 */
package com.zennorio.xianjian.mi.bean

data class AgreementPopup(
    var tipsText: String = "",
    var updateTime: Long = 0,
    var privacyAgreement: String = "",
    var userAgreement: String = "",
    var needShow: Boolean = false // 是否需要弹出协议提示
)
