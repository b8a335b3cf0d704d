/*
 * Immutable holder of seven values, all required because none has a default.
 */
package com.zennorio.xianjian.mi.bean

data class PlaceOrderRequestBeam(
    val fromPage: String,
    val placeId: String,
    val platform: String,
    val priceStrategyId: Int,
    val skuId: Int,
    val tpUserId: String,
    val userId: String
)
