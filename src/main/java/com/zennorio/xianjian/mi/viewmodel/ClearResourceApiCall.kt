/*
 * Runs the resource clear request in its own coroutine scope, returning its result.
 */
package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import kotlinx.coroutines.coroutineScope

/**
 * 清理用户的游戏资源
 */
suspend fun clearResourceApiCall(): ResponseResult<String> {
    return coroutineScope {
        clearResourceRequest()
    }
}
