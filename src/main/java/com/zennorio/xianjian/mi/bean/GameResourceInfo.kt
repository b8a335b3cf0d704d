/*
 * Holds a game's resource entries as parsed by Gson and exposes lookups over them. Each lookup
 * getter scans the nullable resources list in order and uses the first entry whose resourceId
 * equals a fixed code. It falls back to 0, null or false when the list is null, empty or has no
 * match. The two duration getters pass the stored raw values through minutesToMillis on every
 * read.
 */
package com.zennorio.xianjian.mi.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import e.d.a.ui.minutesToMillis

/**
 * Gson fills _trialDuration and _nonTrialDuration from the JSON keys trialDuration and
 * nonTrialDuration, leaving those public names free for computed getters.
 */
data class GameResourceInfo(
    val gameId: String = "",
    @SerializedName(value = "trialDuration")
    private val _trialDuration: Long = 0,
    @SerializedName(value = "nonTrialDuration")
    private val _nonTrialDuration: Long = 0,
    val mid: String = "",
    val resources: List<ResourcesItem>?,
    val userId: String = ""
) {
    /**
     * This is a getter with no backing field, so it is recomputed from _trialDuration on each
     * access and never written back by Gson.
     */
    val trialDuration: Long
        get() = minutesToMillis(_trialDuration)
    val nonTrialDuration: Long
        get() = minutesToMillis(_nonTrialDuration)

    val dbBalance: Long
        get() {
            resources?.let {
                if (resources.isNotEmpty()) {
                    for (resource in it) {
                        // TextUtils.equals is false when resourceId is null, so such entries are
                        // skipped instead of throwing.
                        if (TextUtils.equals(resource.resourceId, "300")) {
                            // The first match wins; later entries with the same resourceId are
                            // ignored.
                            return resource.remainQuantity
                        }
                    }
                }
            }

            // A null list, an empty list or a list with no "300" entry all give 0.
            return 0
        }

    val gameTimeResources: ResourcesItem?
        get() {
            resources?.let {
                if (resources.isNotEmpty()) {
                    for (resource in it) {
                        if (TextUtils.equals(resource.resourceId, "101")) {
                            return resource
                        }
                    }
                }
            }
            return null
        }
    val trailDuration: Long
        get() {
            resources?.let {
                if (resources.isNotEmpty()) {
                    for (resource in it) {
                        if (TextUtils.equals(resource.resourceId, "900")) {
                            // This returns remainQuantity as stored, without the minutesToMillis
                            // conversion that trialDuration applies.
                            return resource.remainQuantity
                        }
                    }
                }
            }
            return 0
        }
    val vipResources: ResourcesItem?
        get() {
            resources?.let {
                if (resources.isNotEmpty()) {
                    for (resource in it) {
                        if (TextUtils.equals(resource.resourceId, "100")) {
                            return resource
                        }
                    }
                }
            }

            return null
        }
    /**
     * This is true exactly when vipResources is non-null; the matched entry's remainQuantity is
     * not checked.
     */
    val isVip: Boolean
        get() {
            resources?.let {
                if (resources.isNotEmpty()) {
                    for (resource in it) {
                        if (TextUtils.equals(resource.resourceId, "100")) {
                            return true
                        }
                    }
                }
            }

            return false
        }
}
