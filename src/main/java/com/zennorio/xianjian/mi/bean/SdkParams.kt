/*
 * Carries game, vendor and user ids; customData lacks a default, so callers must pass it.
 */
package com.zennorio.xianjian.mi.bean

data class SdkParams(
    val gameId: String = "",
    val vendorId: Int = 0,
    val customData: CustomData?,
    val userId: String = ""
)
