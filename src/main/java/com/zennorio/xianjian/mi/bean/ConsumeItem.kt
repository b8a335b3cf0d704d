/*
 * Read-only consumption record; every field defaults to empty text or zero, so it can be built
 * with no arguments.
 */
package com.zennorio.xianjian.mi.bean

data class ConsumeItem(
    val skuName: String = "",
    val gameDuration: Int = 0,
    val resourceId: Int = 0,
    val gameName: String = "",
    val gameIcon: String = "",
    val resourceName: String = "",
    val id: Int = 0,
    val type: Int = 0,
    val value: Int = 0,
    val timestamp: Long = 0
)
