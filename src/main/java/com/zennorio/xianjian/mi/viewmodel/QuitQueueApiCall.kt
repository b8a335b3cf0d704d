package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import j.b.e

/**
 *退出排队
 */
suspend fun quitQueueApiCall(viewModel: LaunchGameViewModel): ResponseResult<String> {
    // quitQueueRequest catches its own errors and returns them as ResponseResult.
    return e {
        quitQueueRequest(viewModel)
    }
}
