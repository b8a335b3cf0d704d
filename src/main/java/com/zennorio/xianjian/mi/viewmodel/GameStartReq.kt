/*
 * Sends a game-start request with the given JSON body on the IO dispatcher and posts the outcome
 * to the supplied LiveData. Thrown errors become an error ResponseResult through ApiException, so
 * a failed call still reaches observers as a value.
 */
package com.zennorio.xianjian.mi.viewmodel

import timber.log.Timber

import androidx.lifecycle.MutableLiveData

import app.account.login.AccountSession
import app.network.ApiClient
import app.session.GameSession

import com.zennorio.xianjian.mi.bean.GameStartBean
import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

suspend fun gameStartReq(
    bodyJsonObject: JSONObject,
    liveData: MutableLiveData<ResponseResult<GameStartBean>>
) {
    val mediaType = MediaType.parse("application/json;charset=utf-8")
    val body = RequestBody.create(mediaType, bodyJsonObject.toString())
    val gameStartBeanResult = withContext(Dispatchers.IO) {
        coroutineScope {
            val result = try {
                ApiClient.createApi().startGame(
                    AccountSession.getInstance().base64Uuid,
                    GameSession.gameId,
                    requestBody = body
                )
            } catch (t: Throwable) {
                t.printStackTrace()
                Timber.tag("HTTP_LOG")
                Timber.e("request error:${t.message}")
                // Leaves the coroutineScope block early with the error result, so the code check
                // and response logging below are skipped.
                return@coroutineScope ApiException.from(t).toResponse<GameStartBean>()
            }
            // A nonzero code is only logged; the result is still returned and posted.
            if (result.code != 0) {
                Timber.tag("HTTP_LOG")
                Timber.e("request failed!")
            }
            Timber.e("response $result")
            result
        }
    }
    // postValue may be called from any thread.
    liveData.postValue(gameStartBeanResult)
}
