/*
 * Pairs a name and an id, defaulting to an empty string and zero.
 */
package com.zennorio.xianjian.mi.bean

data class Publisher(
    val name: String = "",
    val id: Int = 0
)
