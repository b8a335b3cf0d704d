/*
 * Holds two string tags, requiredResource and trial, both empty by default.
 */
package com.zennorio.xianjian.mi.bean

data class Tags(
    val requiredResource: String = "",
    val trial: String = ""
)
