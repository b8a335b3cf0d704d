/*
 * Holds a game's trial durations and per-minute token cost, all defaulting to zero.
 */
package com.zennorio.xianjian.mi.bean

data class GameStrategyInfo(
    val gameId: String = "",
    val freeTrialDuration: Long = 0,
    val remainingTrialDuration: Long = 0,
    val tokenCostPerMinute: Int = 0
)
