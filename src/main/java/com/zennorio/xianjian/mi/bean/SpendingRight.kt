/*
 * Holds one resource type's id, name and remaining amount, all defaulted.
 */
package com.zennorio.xianjian.mi.bean

data class SpendingRight(
    val resourceId: Int = 0, //资源类型id
    val resourceName: String = "",//资源类型名称
    val remainQuantity: Int = 0//剩余资源量
)
