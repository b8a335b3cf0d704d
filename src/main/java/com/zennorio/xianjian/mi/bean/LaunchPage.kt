/*
 * Holds an integer type code and a URL string as immutable data.
 */
package com.zennorio.xianjian.mi.bean

data class LaunchPage(
    val type: Int,
    val url: String
)
