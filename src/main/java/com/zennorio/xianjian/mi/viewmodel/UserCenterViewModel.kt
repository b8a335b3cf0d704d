/*
 * Fetches a user's consumption records in the background and hands the outcome to observers
 * through a LiveData made for each call. The request runs in viewModelScope and switches to the IO
 * dispatcher. Any thrown error is turned into a ResponseResult via ApiException, so observers
 * always get a result object rather than an exception. The page field gives the page number for
 * the convenience method.
 */
package com.zennorio.xianjian.mi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.login.AccountSession
import app.network.ApiClient
import com.zennorio.xianjian.mi.bean.UserConsumeBean
import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult
import e.d.a.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserCenterViewModel : BaseViewModel() {
    /**
     * Read only by getCurrentUserConsumeRecord and never changed inside this class, so callers set
     * it before that call.
     */
    var page = 0

    fun getUserConsumeRecord(
        resourceId: String,
        page: Int
    ): MutableLiveData<ResponseResult<UserConsumeBean>> {
        // A new LiveData for each call, so its observers see only this request's single posted
        // result.
        val mutableLiveData = MutableLiveData<ResponseResult<UserConsumeBean>>()
        viewModelScope.launch {
            val response: ResponseResult<UserConsumeBean> = withContext(Dispatchers.IO) {
                return@withContext coroutineScope {
                    val result = try {
                        ApiClient.createApi().getUserConsumeList(
                            AccountSession.getInstance().base64Uuid, page, resourceId
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Timber.tag("HTTP_LOG")
                        Timber.e("request error:" + e.message)
                        // Returns from coroutineScope, not from launch, so a failed request still
                        // reaches postValue below.
                        return@coroutineScope ApiException.from(e).toResponse()
                    }
                    // A nonzero code is only logged; the result is still delivered unchanged.
                    if (result.code != 0) {
                        Timber.tag("HTTP_LOG")
                        Timber.e("request failed!")
                    }
                    Timber.e("response $result")
                    result
                }
            }

            Timber.d(response.toString())
            mutableLiveData.postValue(response)
        }
        // Returned before the request finishes, so its value stays null until the coroutine posts.
        return mutableLiveData
    }

    fun getCurrentUserConsumeRecord(resourceId: String): MutableLiveData<ResponseResult<UserConsumeBean>> {
        return getUserConsumeRecord(resourceId, page)
    }

}
