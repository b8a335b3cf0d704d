/*
 * Holds available play time as minutes and seconds, a nullable SpendingRight, a message and ids.
 */
package com.zennorio.xianjian.mi.bean

data class GameStartBean(
    val gameId: String = "",
    val spendingRight: SpendingRight?,
    val availablePlayMinutes: Int = 0,
    val availablePlaySeconds: Long = 0,
    val message: String = "",
    val userId: String = "",
)
