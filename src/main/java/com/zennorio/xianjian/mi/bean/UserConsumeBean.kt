/*
 * Holds one page of consume changes plus paging counters; changes may be null.
 */
package com.zennorio.xianjian.mi.bean

data class UserConsumeBean(
    val totalPage: Int = 0,
    val changes: List<ConsumeItem>?,
    val count: Int = 0,
    val mid: String = "",
    val pageSize: Int = 0,
    val page: Int = 0,
    val userId: String = ""
)
