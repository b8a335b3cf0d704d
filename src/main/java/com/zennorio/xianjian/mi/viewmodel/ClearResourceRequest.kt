/*
 * Sends the clear request, not the clear-all one, for the current account's Base64 user id and
 * returns the API's ResponseResult.
 */
package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import app.account.login.AccountSession
import app.network.ApiClient

import timber.log.Timber

/**
 * 清理用户的游戏资源
 */
suspend fun clearResourceRequest(): ResponseResult<String> {
    val response: ResponseResult<String> = try {
        val apiInterface = ApiClient.createApi()
        val userId = AccountSession.getInstance().getBase64Uuid()
        apiInterface.clearUser(userId)
    } catch (e: Throwable) {
        e.printStackTrace()
        Timber.tag("HTTP_LOG")
        Timber.e("request error:${e.message}")
        return ApiException.from(e).toResponse()
    }
    // Any code other than zero is logged as a failure, but the response is still returned
    // unchanged for the caller to check.
    if (response.code != 0) {
        Timber.tag("HTTP_LOG")
        Timber.e("request failed!")
    }
    Timber.e("response $response");
    return response
}
