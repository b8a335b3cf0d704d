/*
 * Name-and-id pair that defaults to an empty name and id zero.
 */
package com.zennorio.xianjian.mi.bean

data class Developer(
		val name: String = "",
		val id: Int = 0
)
