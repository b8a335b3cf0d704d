/*
 * Same fields as GameBilling, but availablePlaySeconds is an Int and leftMillis defaults to 0.
 */
package com.zennorio.xianjian.mi.bean

data class GameEndBean(
		val gameId: String = "",
		val spendingRight: SpendingRight?,
		val availablePlayMinutes: Int = 0,
		val availablePlaySeconds: Int = 0,
		val leftMillis: Int = 0,
		val message: String = "",
		val userId: String = ""
)
