/*
 * Carries a code that defaults to -1, an optional message and an optional node.
 */
package com.zennorio.xianjian.mi.bean

data class NodeSpeedResult(
    val code: Int = -1,
    val message: String?,
    val node: NodeResultItem?
)
