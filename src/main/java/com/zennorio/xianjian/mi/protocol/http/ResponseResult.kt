/*
 * Wraps a reply's code, message and data; only code 0 counts as success.
 */
package com.zennorio.xianjian.mi.protocol.http

/**
 * 统一的接口返回数据结构
 */
data class ResponseResult<T>(
    var code: Int = -1,
    var message: String = "",
    var data: T? = null
) {
    val isSucceed: Boolean
        get() = code == 0
}
