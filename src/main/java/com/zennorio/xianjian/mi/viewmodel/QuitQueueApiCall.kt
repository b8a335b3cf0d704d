/*
 * Runs the quit-queue request for the view model in its own coroutine scope, returning its result.
 */
package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import kotlinx.coroutines.coroutineScope

/**
 *退出排队
 */
suspend fun quitQueueApiCall(viewModel: LaunchGameViewModel): ResponseResult<String> {
    return coroutineScope {
        quitQueueRequest(viewModel)
    }
}
