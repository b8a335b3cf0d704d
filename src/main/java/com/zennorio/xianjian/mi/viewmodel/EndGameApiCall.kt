/*
 * Runs exitGameRequest on the view model inside a coroutine scope, returning its result unchanged.
 */
package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import kotlinx.coroutines.coroutineScope

suspend fun endGameApiCall(viewModel: LaunchGameViewModel): ResponseResult<String> {
    return coroutineScope {
        exitGameRequest(viewModel)
    }
}
