/*
 * Pairs a nullable PriceStrategy with a nullable Sku, so either may be absent.
 */
package com.zennorio.xianjian.mi.bean

data class PaymentBean(
    val priceStrategy: PriceStrategy?,
    val sku: Sku?
)
