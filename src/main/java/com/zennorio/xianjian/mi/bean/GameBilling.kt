/*
 * Billing state for one game and user; availablePlaySeconds is a Long here, and leftMillis
 * defaults to -1.
 */
package com.zennorio.xianjian.mi.bean

data class GameBilling(
		val gameId: String = "",
		val spendingRight: SpendingRight?,
		val availablePlayMinutes: Int = 0,
		val availablePlaySeconds: Long = 0,
		val leftMillis: Int = -1,
		val message: String = "",
		val userId: String = ""
)
