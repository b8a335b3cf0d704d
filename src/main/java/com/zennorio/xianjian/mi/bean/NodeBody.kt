/*
 * Pairs a bandwidth value, defaulting to 0.0, with a nullable list of node results.
 */
package com.zennorio.xianjian.mi.bean

data class NodeBody(
    val bandwidth: Double = 0.0,
    val nodeResult: List<NodeResultItem>?
)
