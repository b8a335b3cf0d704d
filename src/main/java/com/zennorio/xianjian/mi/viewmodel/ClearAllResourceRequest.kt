/*
 * Sends the clear-all request for the current account's Base64 user id and returns the API's
 * ResponseResult; thrown errors come back as results, not exceptions.
 */
package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import app.account.login.AccountSession
import app.network.ApiClient

import timber.log.Timber

/**
 * 清理用户所有的游戏资源
 */
suspend fun clearAllResourceRequest(): ResponseResult<String> {
    val response: ResponseResult<String> = try {
        val apiInterface = ApiClient.createApi()
        val userId = AccountSession.getInstance().getBase64Uuid()
        apiInterface.clearAllUser(userId)
    } catch (e: Throwable) {
        e.printStackTrace()
        Timber.tag("HTTP_LOG")
        Timber.e("request error:${e.message}")
        // Failures while creating the client, reading the session or calling the API are all
        // converted by ApiException.
        return ApiException.from(e).toResponse()
    }
    if (response.code != 0) {
        Timber.tag("HTTP_LOG")
        Timber.e("request failed!")
    }
    Timber.e("response $response");
    return response
}
