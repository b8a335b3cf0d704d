/*
 * Holds a queue entry; customData and sdkParams have no defaults, so Kotlin callers must pass
 * them, even as null.
 */
package com.zennorio.xianjian.mi.bean

data class QueueResourceBean(
    val gameId: String= "",
    val queueLength: Int= 0,
    val ticket: String= "",
    val vendorId: Int= 0,
    val connectionId: String= "",
    val customData: CustomData?,
    val state: String= "",
    val userId: String= "",
    val queue: Int= 0,
    val sdkParams: SdkParams?
)
