package com.zennorio.xianjian.mi.protocol.http

import java.io.IOException
import java.net.SocketTimeoutException

/**
 * A failed request as a result code: 4080 when it timed out, 4000 when the network failed, -1
 * for anything else.
 */
class ApiException(val code: Int, override val message: String) : Exception(message) {

    fun <T> toResponse(): ResponseResult<T> = ResponseResult(code, message)

    companion object {
        const val CODE_NETWORK_ERROR = 4000
        const val CODE_TIMEOUT = 4080
        const val CODE_UNKNOWN = -1

        fun from(t: Throwable): ApiException = when (t) {
            is ApiException -> t
            is SocketTimeoutException -> ApiException(CODE_TIMEOUT, "请求超时")
            is IOException -> ApiException(CODE_NETWORK_ERROR, "网络连接失败")
            else -> ApiException(CODE_UNKNOWN, t.message ?: t.toString())
        }
    }
}
