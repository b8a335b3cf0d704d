/*
 * Wraps a user's real-name flag and resource list, and offers lookups that scan that list for
 * fixed resource ids. Each lookup walks the list in order and stops at the first item whose
 * resourceId equals its id, so a later duplicate is never read. A null or empty list makes every
 * lookup fall through to its default: false, 0 or null. isVip and getVipResources test the same
 * id, so isVip is true exactly when getVipResources is non-null.
 */
package com.zennorio.xianjian.mi.bean

import android.text.TextUtils

data class UserResourcesInfo(
    val realName: Boolean = false,//是否实名
    val mid: String = "",
    val resources: List<ResourcesItem>?,
    val userId: String = ""
) {
    /**
     * 是否正在使用vip
     */
    fun isVip(): Boolean {
        resources?.let {
            if (!it.isNullOrEmpty()) {
                for (itemResources in it) {
                    // Compares by content, and a null resourceId simply fails to match.
                    if (TextUtils.equals(itemResources.resourceId, "100")) {
                        return true
                    }
                }
            }
        }
        return false
    }


    //资源300的剩余量
    fun getDbBalance(): Long {
        resources?.let {
            if (!it.isNullOrEmpty()) {
                for (itemResources in it) {
                    if (TextUtils.equals(itemResources.resourceId, "300")) {
                        return itemResources.remainQuantity.toLong()
                    }
                }
            }
        }
        return 0
    }
    //vip信息
    fun getVipResources(): ResourcesItem? {
        resources?.let {
            if (!it.isNullOrEmpty()) {
                for (itemResources in it) {
                    if (TextUtils.equals(itemResources.resourceId, "100")) {
                        return itemResources
                    }
                }
            }
        }
        return null
    }
    //游戏时长
    fun getGameTimeResources(): ResourcesItem? {
        resources?.let {
            if (!it.isNullOrEmpty()) {
                for (itemResources in it) {
                    if (TextUtils.equals(itemResources.resourceId, "101")) {
                        return itemResources
                    }
                }
            }
        }
        return null
    }
    //试玩时长
    fun getTrailDuration(): Long {
        resources?.let {
            if (!it.isNullOrEmpty()) {
                for (resourcesItem in it) {
                    if (TextUtils.equals(resourcesItem.resourceId, "900")) {
                        return resourcesItem.remainQuantity.toLong()
                    }
                }
            }
        }
        // Also 0 when no 900 item exists, so a missing item looks like a zero remainder.
        return 0
    }
}
