/*
 * Immutable record of network and frame-rate statistics plus an error message; each field defaults
 * to zero or an empty string.
 */
package com.zennorio.xianjian.mi.bean

data class GameNetInfo(
    val bandWidth: Int = 0,
    val packetLossTime: Int = 0,
    val fps: Int = 0,
    val bitrate: Int = 0,
    val decodeFps: Int = 0,
    val decodecTime: Int = 0,
    val errorMsg: String = "",
    val nowTime: Long = 0,
    val packetLossCont: Int = 0,
    val netWorkDelay: Int = 0,
    val netWorkDelayUDP: Int = 0,
    val packetLossRate: Double = 0.0,
    val renderFps: Int = 0,
    val serverFps: Int = 0,
)
