/*
 * Display data for one SKU; all eight fields default to zero or empty, so any of them may be
 * omitted.
 */
package com.zennorio.xianjian.mi.bean

data class Sku(
    val imageWidth: Int = 0,
    val code: String = "",
    val imageUrl: String = "",
    val name: String = "",
    val opTag: String = "",
    val id: Int = 0,
    val introduction: String = "",
    val imageHeight: Int = 0
)
