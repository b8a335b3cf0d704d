/*
 * Bundles SDK connection keys; each field defaults to empty or zero.
 */
package com.zennorio.xianjian.mi.bean

data class SdkKeyParameter(
    val baseUrl: String="",
    val tenantKey: String="",
    val vendorId: Int=0,
    val clientSecret: String=""
)
