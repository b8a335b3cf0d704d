/*
 * Runs a suspending request block on the IO dispatcher and returns its ResponseResult, converting
 * thrown errors into one through ApiException.
 */
package com.zennorio.xianjian.mi.protocol.http

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 统一处理请求结果，并返回ResponseResult<T>
 */
suspend fun <T> apiCall(call: suspend CoroutineScope.() -> ResponseResult<T>): ResponseResult<T> {
    return withContext(Dispatchers.IO) {
        coroutineScope {
            val r = try {
                call.invoke(this)
            } catch (e: Throwable) {
                e.printStackTrace()
                Timber.tag("HTTP_LOG")
                Timber.e("request error:${e.message}")
                // The label exits only the coroutineScope block, so the converted error result
                // becomes the withContext result.
                return@coroutineScope ApiException.from(e).toResponse<T>()
            }
            // Failed results are only logged, then returned unchanged.
            if (!r.isSucceed) {
                Timber.tag("HTTP_LOG")
                Timber.e("request failed!")
            }
            Timber.e("response $r")
            r
        }
    }
}
