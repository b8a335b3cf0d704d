/*
 * Fetches game info for the current GameSession gameId and returns it as a ResponseResult. Thrown
 * errors become an error result through ApiException, and a nonzero response code is only logged,
 * not converted.
 */
package com.zennorio.xianjian.mi.viewmodel

import timber.log.Timber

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
            Timber.tag("HTTP_LOG")
            Timber.e("request error:${t.message}")
            // Leaves the scope early with the error result, skipping the code check below.
            return@coroutineScope ApiException.from(t).toResponse<GameInfo>()
        }
        if (response.code != 0) {
            Timber.tag("HTTP_LOG")
            Timber.e("request failed!")
        }
        Timber.e("response $response")
        response
    }
}
