/*
 * Tells the API to exit the game identified by GameSession's game id and the view model's
 * connection id, returning the ResponseResult or an ApiException-built one on any throw.
 */
package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import app.network.ApiClient
import app.session.GameSession

import timber.log.Timber

/**
 * 退出游戏
 */
suspend fun exitGameRequest(viewModel: LaunchGameViewModel): ResponseResult<String> {
    val response: ResponseResult<String> = try {
        val apiInterface = ApiClient.createApi()
        apiInterface.exitGame(gameId = GameSession.gameId, connectionId = viewModel.connectionId)
    } catch (e: Throwable) {
        e.printStackTrace()
        Timber.tag("HTTP_LOG")
        Timber.e("request error:${e.message}")
        return ApiException.from(e).toResponse()
    }
    if (response.code != 0) {
        Timber.tag("HTTP_LOG")
        Timber.e("request failed!")
    }
    // Each response received, failed or not, is logged at error level before returning.
    Timber.e("response $response");
    return response
}
