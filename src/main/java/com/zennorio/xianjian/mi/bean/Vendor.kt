/*
 * Holds a vendor's name and numeric id, defaulting to empty and 0.
 */
package com.zennorio.xianjian.mi.bean

data class Vendor(
    val name: String = "",
    val id: Int = 0
)
