/*
 * Describes one node with string identifiers and an integer ping result; every field has a
 * default, empty for strings and 0 for the ping.
 */
package com.zennorio.xianjian.mi.bean

data class NodeResultItem(
    val nodeName: String = "",
    val provide: String = "",
    val nodeAlias: String = "",
    val pingResult: Int = 0,
    val lineId: String = "",
    val type: String = "",
    val nodeId: String = ""
)
