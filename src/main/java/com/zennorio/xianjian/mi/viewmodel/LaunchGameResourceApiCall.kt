/*
 * Fetches resource info for the current game, identified by the account's base64Uuid and the
 * GameSession gameId, and returns it as a ResponseResult. Thrown errors are mapped to an error
 * result through ApiException rather than rethrown.
 */
package com.zennorio.xianjian.mi.viewmodel

import timber.log.Timber

import app.account.login.AccountSession
import app.network.ApiClient
import app.session.GameSession

import com.zennorio.xianjian.mi.bean.GameResourceInfo
import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import kotlinx.coroutines.coroutineScope

suspend fun launchGameResourceBlock(): ResponseResult<GameResourceInfo> {
    return coroutineScope {
        val response = try {
            ApiClient.createApi().getGameResources(
                AccountSession.getInstance().base64Uuid,
                GameSession.gameId
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            Timber.tag("HTTP_LOG")
            Timber.e("request error:${t.message}")
            return@coroutineScope ApiException.from(t).toResponse<GameResourceInfo>()
        }
        // A nonzero code is logged as a failure, but the response is still returned for the caller
        // to inspect.
        if (response.code != 0) {
            Timber.tag("HTTP_LOG")
            Timber.e("request failed!")
        }
        Timber.e("response $response")
        response
    }
}
