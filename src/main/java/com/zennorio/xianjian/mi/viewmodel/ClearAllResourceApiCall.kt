/*
 * Exposes the clear-all-resources request as a suspend call run inside its own coroutine scope.
 */
package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import kotlinx.coroutines.coroutineScope

/**
 * 清理用户所有的游戏资源
 */
suspend fun clearAllResourceApiCall(): ResponseResult<String> {
    return coroutineScope {
        clearAllResourceRequest()
    }
}
