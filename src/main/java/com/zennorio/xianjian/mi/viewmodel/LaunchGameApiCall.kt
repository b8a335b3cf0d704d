package com.zennorio.xianjian.mi.viewmodel

import app.network.ApiClient
import app.session.GameSession

import com.zennorio.xianjian.mi.bean.GameInfo
import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import kotlinx.coroutines.coroutineScope

suspend fun launchGameApiCall(): ResponseResult<GameInfo> {
    return coroutineScope {
        val response = try {
            ApiClient.createApi().getGameInfo(
                GameSession.gameId
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            r.a.b.q("HTTP_LOG")
            r.a.b.e("request error:${t.message}")
            // Exceptions are turned into an error ResponseResult, so callers check the code rather
            // than catching.
            return@coroutineScope ApiException.fromThrowable(t).toResponse<GameInfo>()
        }
        // Nonzero codes are logged but returned unchanged.
        if (response.code != 0) {
            r.a.b.q("HTTP_LOG")
            r.a.b.e("request failed!")
        }
        r.a.b.e("response $response")
        response
    }
}
