/*
 * Immutable record of twelve values, each defaulting to zero or an empty string, so it can also be
 * built with no arguments.
 */
package com.zennorio.xianjian.mi.bean

data class PriceStrategy(
    val imageWidth: Int = 0,
    val imageUrl: String = "",
    val placeId: String = "",
    val name: String = "",
    val opTag: String = "",
    val expirationTimestamp: Long = 0L,
    val currency: String = "",
    val id: Int = 0,
    val introduction: String = "",
    val imageHeight: Int = 0,
    val listPrice: Int = 0,
    val strikePrice: Int = 0
)
