/*
 * Immutable record of one order's fields, none of which has a default, so every value must be
 * given at construction, with the timestamp as Long.
 */
package com.zennorio.xianjian.mi.bean

data class OrderDetailBean(
    val amount: Int,
    val coupon1: Int,
    val currency: String,
    val id: Int,
    val itemName: String,
    val latestTimestamp: Long,
    val pay: Int,
    val placeId: String,
    val platform: String,
    val quantity: Int,
    val status: String,
    val tpUserId: String,
    val userId: String
)
