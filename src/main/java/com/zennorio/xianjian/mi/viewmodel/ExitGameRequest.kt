package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import app.network.ApiClient
import app.session.GameSession

import r.a.b

/**
 * 退出游戏
 */
suspend fun exitGameRequest(viewModel: LaunchGameViewModel): ResponseResult<String> {
    val response: ResponseResult<String> = try {
        val apiInterface = ApiClient.createApi()
        apiInterface.exitGame(gameId = GameSession.gameId, connectionId = viewModel.connectionId())
    } catch (e: Throwable) {
        e.printStackTrace()
        b.q("HTTP_LOG")
        b.e("request error:${e.message}")
        // On any thrown error, returns the converted failure and skips the response log.
        return ApiException.fromThrowable(e).toResponse()
    }
    // Non-zero code is logged only; the response still goes back.
    if (response.code != 0) {
        b.q("HTTP_LOG")
        b.e("request failed!")
    }
    b.e("response $response");
    return response
}
