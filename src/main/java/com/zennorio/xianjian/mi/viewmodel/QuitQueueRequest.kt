package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import app.network.ApiClient
import app.session.GameSession

import r.a.b

/**
 * 退出排队
 */
suspend fun quitQueueRequest(viewModel: LaunchGameViewModel): ResponseResult<String> {
    val response: ResponseResult<String> = try {
        val apiInterface = ApiClient.createApi()
        // Uses the session's current gameId and the view model's connectionId.
        apiInterface.quitQueue(gameId = GameSession.gameId, connectionId = viewModel.connectionId())
    } catch (e: Throwable) {
        e.printStackTrace()
        b.q("HTTP_LOG")
        b.e("request error:${e.message}")
        return ApiException.fromThrowable(e).toResponse()
    }
    // A non-zero code is only logged; callers must still inspect code.
    if (response.code != 0) {
        b.q("HTTP_LOG")
        b.e("request failed!")
    }
    b.e("response $response");
    return response
}
