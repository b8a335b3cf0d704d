/*
 * Sends the quit-queue request with GameSession's game id and the view model's connection id and
 * returns the API's ResponseResult.
 */
package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import app.network.ApiClient
import app.session.GameSession

import timber.log.Timber

/**
 * 退出排队
 */
suspend fun quitQueueRequest(viewModel: LaunchGameViewModel): ResponseResult<String> {
    val response: ResponseResult<String> = try {
        val apiInterface = ApiClient.createApi()
        apiInterface.quitQueue(gameId = GameSession.gameId, connectionId = viewModel.connectionId)
    } catch (e: Throwable) {
        e.printStackTrace()
        Timber.tag("HTTP_LOG")
        Timber.e("request error:${e.message}")
        // A thrown error is logged and turned into a ResponseResult by ApiException, so callers
        // get a result instead of an exception.
        return ApiException.from(e).toResponse()
    }
    if (response.code != 0) {
        Timber.tag("HTTP_LOG")
        Timber.e("request failed!")
    }
    Timber.e("response $response");
    return response
}
