/*
 * Drives billing while a game runs: queryBills starts a PeriodicTask that runs BillingRunnable,
 * and each billing reply goes back through handleResult into billingResult. When the page is not
 * ready and a reply fails, billing and the game stop and an error message with a code is queued.
 * gameEndReq separately posts an end-of-game report on viewModelScope. The runnable copies
 * sessionId and vendorId when mBillingService is first accessed, so both must be set before
 * queryBills, stopBilling or onCleared first touches it.
 */
package com.zennorio.xianjian.mi.viewmodel

import timber.log.Timber

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.GameBilling
import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult

import com.zennorio.xianjian.mi.MiApplication
import e.d.a.viewmodel.BaseViewModel

import app.account.login.AccountSession
import app.network.ApiClient
import app.gamesdk.GameSdk
import app.session.GameSession
import app.device.CloudLogger
import app.device.DeviceInfoBuilder
import app.device.PeriodicTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import java.lang.ref.WeakReference

import kotlin.Pair

/**
 * 游戏计费和停止上报
 * 1. 向服务器发送计费请求，传递sessionId、vendorId和billingTimestamp参数；
 * 2. 游戏结束时上报，传递sessionId、vendorId和startTimestamp参数。
 */
class PlayGameViewModel : BaseViewModel() {
    var sessionId: String = ""
    var vendorId: String = ""

    var billingResult = MutableLiveData<ResponseResult<GameBilling>>()


    var loading = MutableLiveData<Boolean>(false)

    var canReport = true
    /**
     * Pairs of a display message and a numeric code; only handleResult adds to it.
     */
    var errorQueue = ArrayDeque<Pair<String, Int>>()

    /**
     * Whether the game page is in the foreground: set in its onResume, cleared in its onPause.
     */
    var ready = true

    /**
     * Lazy, so BillingRunnable snapshots sessionId and vendorId on first access; changing them
     * later does not reach requests already being built.
     */
    private val mBillingService: PeriodicTask by lazy {
        PeriodicTask("BILLING_QUEUE_NAME", BillingRunnable(this))
    }

    /**
     * 查询计费
     */
    fun queryBills(page: Int = 0, pageSize: Int = 20) {
        mBillingService.start(page, pageSize)
    }

    /**
     * Every result is logged and posted, whether it succeeded or not; it may arrive from the
     * billing task's thread, hence postValue rather than setValue.
     */
    fun handleResult(responseResult: ResponseResult<GameBilling>) {
        CloudLogger.log(responseResult.toString())
        billingResult.postValue(responseResult)
        // Failures are acted on only while ready is false; for example a failed reply with code
        // 4080 stops billing and queues the try-connect message with 502, code 5000 queues the
        // resource message with 503, and any other failure code stops billing without queuing
        // anything.
        if (!ready && !responseResult.isSucceed) {
            stopBilling()
            if (responseResult.code == 4080 || responseResult.code == 4000) {
                errorQueue.add(Pair(MiApplication.INSTANCE.getString(R.string.dialog_content_try_connect), 502))
            } else if (responseResult.code == 5000) {
                errorQueue.add(Pair(MiApplication.INSTANCE.getString(R.string.dialog_content_resource_error, responseResult.code.toString()), 503))
            }
        }
    }

    /**
     * 停止计费
     */
    fun stopBilling() {
        mBillingService.stop()
        GameSdk.stopGame()
    }
   /**
     * 上报游戏结束
     */
    fun gameEndReq(sessionId: String, vendorId:String) {
        // The body is built on the caller's thread, so startTimestamp is the time of this call,
        // not of the request.
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put("__device__", DeviceInfoBuilder.buildDeviceInfo())
        bodyJsonObject.put("sessionId", sessionId)
        bodyJsonObject.put("vendorId", vendorId)
        bodyJsonObject.put("startTimestamp", System.currentTimeMillis())
        Timber.e(bodyJsonObject.toString())
        viewModelScope.launch {
            val body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                bodyJsonObject.toString()
            )
            val endResult = withContext(Dispatchers.IO) {
                // A thrown error is turned into a ResponseResult by ApiException.from, and a
                // non-zero result code is only logged, so every path yields a ResponseResult.
                coroutineScope {
                    //执行IO操作
                    val result = try {
                        val api = ApiClient.createApi()
                        val uuid = AccountSession.getInstance().base64Uuid
                        api.endGame(uuid, GameSession.gameId, body)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Timber.tag("HTTP_LOG")
                        Timber.e("request error:${e.message}")
                        return@coroutineScope ApiException.from(e).toResponse()
                    }
                    if (result.code != 0) {
                        //request error
                        Timber.tag("HTTP_LOG")
                        Timber.e("request failed!")
                    }
                    Timber.e("response $result")
                    result
                }
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
        mBillingService.stop()
    }

    class BillingRunnable(viewModel: PlayGameViewModel) :
        Runnable {
        /**
         * Weak so a pending billing tick does not keep a cleared ViewModel alive; once it is
         * collected, results are dropped.
         */
        private val viewModelRef = WeakReference(viewModel)
        private var sessionId: String = ""
        private var vendorId: String = ""

        init {
            sessionId = viewModel.sessionId
            vendorId = viewModel.vendorId
        }

        /**
         * 构建请求参数
         */
        private fun buildRequestBody(): RequestBody {
            val jsonObject = JSONObject()
            jsonObject.put("__device__", DeviceInfoBuilder.buildDeviceInfo())
            jsonObject.put("sessionId", sessionId)
            jsonObject.put("vendorId", vendorId)
            // Read on each run, so every periodic request carries its own send time.
            jsonObject.put("billingTimestamp", System.currentTimeMillis())

            return RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString()
            )
        }

        /**
         * execute() is blocking and runs on the PeriodicTask's thread. A successful HTTP reply
         * with a null body is ignored, an unsuccessful one becomes ResponseResult(HTTP code,
         * message), and exceptions are converted by ApiException.from, so failures still reach
         * handleResult.
         */
        override fun run() {
            val body = buildRequestBody()
            try {
                val api = ApiClient.createApi()
                val uuid = AccountSession.getInstance().base64Uuid
                val result = api.postBilling(uuid, GameSession.gameId, body).execute()
                if (result.isSuccessful) {
                    val responseResult = result.body()
                    if (null != responseResult) {
                        viewModelRef.get()?.handleResult(responseResult)
                    }
                } else {
                    viewModelRef.get()?.handleResult(
                        ResponseResult(
                            result.code(),
                            result.message()
                        )
                    )
                }
            } catch (e: Exception) {
                viewModelRef.get()?.handleResult(ApiException.from(e).toResponse())
                e.printStackTrace()
            }
        }
    }
}
