package com.zennorio.xianjian.mi.viewmodel

import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import app.account.login.AccountSession
import app.network.ApiClient

import r.a.b

/**
 * 清理用户所有的游戏资源
 */
suspend fun clearAllResourceRequest(): ResponseResult<String> {
    // Failures building the API, reading the user id or calling it are all caught.
    val response: ResponseResult<String> = try {
        val apiInterface = ApiClient.createApi()
        val userId = AccountSession.getInstance().getBase64Uuid()
        apiInterface.clearAllUser(userId)
    } catch (e: Throwable) {
        e.printStackTrace()
        b.q("HTTP_LOG")
        b.e("request error:${e.message}")
        return ApiException.fromThrowable(e).toResponse()
    }
    // Non-zero code only logs; the response is returned unchanged.
    if (response.code != 0) {
        b.q("HTTP_LOG")
        b.e("request failed!")
    }
    b.e("response $response");
    return response
}
