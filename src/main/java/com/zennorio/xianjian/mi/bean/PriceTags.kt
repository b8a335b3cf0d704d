/*
 * Wraps a single string, tv, which defaults to empty when omitted.
 */
package com.zennorio.xianjian.mi.bean

data class PriceTags(
    val tv: String = ""
)
