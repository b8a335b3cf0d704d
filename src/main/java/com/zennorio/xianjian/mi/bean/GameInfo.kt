/*
 * Holds one game's catalog record as an immutable value and derives a VIP flag from its tags.
 * Plain fields default to empty or zero, while the nested records and the platform list are
 * nullable.
 */
package com.zennorio.xianjian.mi.bean

import android.text.TextUtils

/**
 * The nullable fields have no defaults, so every construction must pass them explicitly, even as
 * null.
 */
data class GameInfo(
    val country: String = "",
    val releaseTimestamp: Long = 0,
    val liveIconUrl: String = "",
    val priceTags: PriceTags?,
    val hansName: String = "",
    val hantShortName: String = "",
    val versionName: String = "",
    val createTimestamp: Long = 0,
    val modifyTimestamp: Long = 0,
    val platforms: List<String>?,
    val hansShortName: String = "",
    val payType: Int = 0,
    val videoUrl: String = "",
    val horizontalHeadImageUrl: String = "",
    val vendor: Vendor?,
    val enName: String = "",
    val hantName: String = "",
    val id: String = "",
    val videoScreenType: Int = 0,
    val introduction: String = "",
    val notice: String = "",
    val brief: String = "",
    val controlMode: Int = 0,
    val bondImageUrl: String = "",
    val publishingDate: String = "",
    val versionCode: Int = 0,
    val quality: Int = 0,
    val tags: Tags?,
    val maxLine: Int = 0,
    val verticalHeadImageUrl: String = "",
    val publisher: Publisher?,
    val minBandwidth: Int = 0,
    val developer: Developer?,
    val staticIconUrl: String = "",
    val status: Int = 0
)
{
    fun isVipGame(): Boolean {
        // The result is true only when tags exist and their requiredResource equals the exact
        // string "100". A null requiredResource gives false.
        return this.tags!=null&&TextUtils.equals(this.tags!!.requiredResource,"100");
    }
}
