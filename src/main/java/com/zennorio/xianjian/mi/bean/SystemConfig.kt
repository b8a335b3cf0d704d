/*
 * Groups launch page, agreement popup and SDK key list, each nullable.
 */
package com.zennorio.xianjian.mi.bean

data class SystemConfig(
    val launchPage: LaunchPage?,//开屏配置
    val agreementPopup: AgreementPopup?,//协议弹窗内容
    val vendorConfigList: List<SdkKeyParameter>?//sdk密钥集合
)
