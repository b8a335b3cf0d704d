/*
 * Holds one resource; the public remainQuantity is recomputed on each read from the raw stored
 * value.
 */
package com.zennorio.xianjian.mi.bean

import e.d.a.ui.minutesToMillis
import com.google.gson.annotations.SerializedName

data class ResourcesItem(
    val resourceId: String="",
    val effectiveTimestamp: Long=0,
    val resourceName: String="",
    val expirationTimestamp: Long=0,
    @SerializedName("remainQuantity") val _remainQuantity: Long=0,
    val isSubscribing: Boolean=false
) {
    // Resource "300" keeps its raw quantity; all others are converted.
    val remainQuantity: Long
        get() = if (resourceId != "300") {
            // Gson fills _remainQuantity from the JSON key remainQuantity; for example, id "100"
            // with 5 yields minutesToMillis(5), and "300" yields 5.
            minutesToMillis(_remainQuantity)
        } else {
            _remainQuantity
        }
}
