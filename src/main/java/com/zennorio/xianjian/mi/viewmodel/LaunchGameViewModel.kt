/*
 * Drives a cloud game launch: it checks game and user resource info, picks the lowest-latency
 * node, polls a queue endpoint until resources are assigned, and then sends the game start
 * request. Results reach the UI through LiveData fields: launchState for the pre-launch checks,
 * speedResult for the node test and queueResult for each queue poll. The expected order is
 * launchGame, then startNodeSpeedTest to set bestNode, then startAllocateGameResource, whose
 * QueuePoller reads bestNode and writes connectionId back each second. Polling stops when an
 * allocation arrives, on a business error, on stopQueue or when the view model is cleared.
 */
package com.zennorio.xianjian.mi.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.login.AccountSession
import app.network.ApiClient
import app.payment.LaunchResult
import app.gamesdk.GameSdk
import app.session.GameSession
import app.device.CloudLogger
import app.device.DeviceInfoBuilder
import com.zennorio.xianjian.mi.bean.GameStartBean
import com.zennorio.xianjian.mi.bean.NodeBody
import com.zennorio.xianjian.mi.bean.NodeResultItem
import com.zennorio.xianjian.mi.bean.NodeSpeedResult
import com.zennorio.xianjian.mi.bean.QueueResourceBean
import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult
import com.zennorio.xianjian.mi.protocol.http.apiCall
import e.d.a.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.obrevo.game.callback.ResutCallBackListener
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.commons.lang3.concurrent.BasicThreadFactory
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class LaunchGameViewModel : BaseViewModel() {

    companion object {
        /**
         * Threshold for nonTrialDuration. VIP games pass at 60000 or more, but non-VIP games need
         * strictly more than 60000, so a value of exactly 60000 lets a VIP game queue while a
         * non-VIP game goes to payment.
         */
        private const val MIN_DURATION_MILLIS = 60000L
    }

    /**
     * Holds the single-thread scheduler for the current polling run, or null when no polling is
     * active; QueuePoller compares against it to tell whether its own run is still the current
     * one.
     */
    private var queueExecutor: ScheduledThreadPoolExecutor? = null

    /**
     * Set to true before the clear call in both allocate methods; endGameQueue checks it first to
     * choose quitQueue over exitGame.
     */
    var resourceAllocating = false

    var queuePending = false

    /**
     * Mirrored from the latest queue response by QueuePoller and passed to quitQueue or exitGame
     * by endGameQueue; it is reset to an empty string when a response carries no connectionId.
     */
    var connectionId = ""

    var speedResult = MutableLiveData<NodeSpeedResult>()

    var launchState = MutableLiveData<LaunchResult>()

    var queueResult = MutableLiveData<ResponseResult<QueueResourceBean>>()

    /**
     * Counts re-requests after error 6116 and is not reset in this class, so later speed tests
     * share the same count.
     */
    var retryCount = 0

    /**
     * Lowest-ping node from the last successful speed test; QueuePoller reads its nodeId on every
     * poll, so the test should finish before polling starts.
     */
    var bestNode: NodeResultItem? = null

    @SuppressLint("TimberArgCount")
    private fun startQueue() {
        Timber.e("排队开始.......")
        // Shuts down any earlier run first, so two pollers never run at once and the old poller's
        // catch check stops matching.
        if (queueExecutor != null) {
            queueExecutor!!.shutdownNow()
            queueExecutor = null
        }
        // Assigned before the QueuePoller is built on the next statement, so the poller captures
        // this new executor as its own.
        queueExecutor = ScheduledThreadPoolExecutor(
            1,
            BasicThreadFactory.Builder().namingPattern("gamecloud_launch_queue").daemon(true).build()
        )
        // Runs the first poll at once, then waits one second after each poll finishes; with one
        // thread, polls never overlap even when a request is slow.
        queueExecutor?.scheduleWithFixedDelay(
            QueuePoller(this),
            0,
            1,
            TimeUnit.SECONDS
        )
    }

    /**
     * Clears through clearAllUser, used by both restart methods; clearResource below uses
     * clearUser instead.
     */
    private suspend fun clearAllResource() {
        apiCall {
            ApiClient.createApi().clearAllUser(AccountSession.getInstance().base64Uuid)
        }
    }

    private suspend fun clearResource() {
        apiCall {
            ApiClient.createApi().clearUser(AccountSession.getInstance().base64Uuid)
        }
    }

    /**
     * 结束排队
     */
    fun endGameQueue() {
        Timber.e("结束排队")
        // Picks one exit call: quitQueue while an allocation is in progress, exitGame when only
        // queuePending is set, and no call when both are false.
        viewModelScope.launch {
            if (resourceAllocating) {
                apiCall {
                    ApiClient.createApi().quitQueue(GameSession.gameId, connectionId)
                }
            } else if (queuePending) {
                apiCall {
                    ApiClient.createApi().exitGame(GameSession.gameId, connectionId)
                }
            }
        }
    }

    /**
     * 结束队列
     */
    fun stopQueue() {
        // Interrupts a running poll and drops the reference, which also makes an in-flight
        // poller's later exception go unreported.
        if (queueExecutor != null) {
            queueExecutor?.shutdownNow()
            queueExecutor = null
        }
    }

    /**
     * 开始测速
     */
    @SuppressLint("TimberArgCount")
    fun startNodeSpeedTest() {
        Timber.e("开始节点测速，分配最优节点")
        CloudLogger.log("开始节点测速，分配最优节点")
        // Results are posted from the SDK callback with postValue, so observers get them on the
        // main thread. A null nodeInfo in succes posts nothing.
        GameSdk.requestNodeList(object : ResutCallBackListener {
            override fun succes(nodeInfo: String?) {
                Timber.e(nodeInfo)
                if (nodeInfo != null) {
                    CloudLogger.log("节点信息：$nodeInfo")
                    Gson()
                    val nodeBody: NodeBody = Gson().fromJson(nodeInfo, NodeBody::class.java)
                    val nodeList = nodeBody.nodeResult
                    // An empty or missing node list posts code -1 instead of picking a node.
                    if (!nodeList.isNullOrEmpty()) {
                        // 按平均延迟从小到大排序
                        Collections.sort(nodeList) { first, second ->
                            first.pingResult.compareTo(second.pingResult)
                        }
                        bestNode = nodeList.first()
                        CloudLogger.log("最优节点： $bestNode")
                        speedResult.postValue(
                            NodeSpeedResult(
                                0,
                                "success",
                                bestNode
                            )
                        )
                    } else {
                        CloudLogger.log("节点信息获取失败")
                        speedResult.postValue(
                            NodeSpeedResult(
                                -1,
                                "节点信息获取失败",
                                null
                            )
                        )
                    }
                }
            }

            override fun error(code: Int, error: String?) {
                // Only error 6116 is retried. From retryCount 0 the test re-runs with counts 1, 2
                // and 3, and the fourth 6116 error is posted. Every other code is posted at once.
                if (code == 6116) {
                    // 重试测速，超过次数后返回错误
                    if (retryCount > 2) {
                        speedResult.postValue(
                            NodeSpeedResult(
                                code,
                                error,
                                null
                            )
                        )
                    } else {
                        retryCount += 1
                        startNodeSpeedTest()
                    }
                } else {
                    speedResult.postValue(
                        NodeSpeedResult(
                            code,
                            error,
                            null
                        )
                    )
                }
            }
        })
    }

    /**
     * 排队
     */
    fun startAllocateGameResource() {
        // Polling starts only after clearResource returns, because apiCall suspends this
        // coroutine.
        viewModelScope.launch {
            resourceAllocating = true
            clearResource()
            startQueue()
        }
    }

    /**
     * 定时轮询排队接口
     */
    class QueuePoller(viewModel: LaunchGameViewModel) : Runnable {

        /**
         * Weak reference, so the polling thread does not keep a cleared view model alive; every
         * access below tolerates a null get().
         */
        private var viewModelRef: WeakReference<LaunchGameViewModel>? = null

        /**
         * Keeps the connectionId from the previous response so the next poll can send it back and
         * stay in the same queue entry.
         */
        var connectionId: String = ""

        /**
         * Captured at construction and compared in the catch block to detect that this run was
         * stopped or replaced.
         */
        private val ownExecutor: ScheduledThreadPoolExecutor? = viewModel.queueExecutor

        init {
            viewModelRef = WeakReference(viewModel)
        }

        /**
         * Builds the JSON body: the account service token, the SDK-built extEndpointInfo for a
         * one-element node array, and connectionId when one is known.
         */
        fun buildRequestBody(nodeId: String): RequestBody {
            val array = JSONArray()
            array.put(nodeId)
            val extEndpointInfo = GameSdk.buildRequestJson(array.toString())
            val jsonObject = JSONObject()
            jsonObject.put("token", AccountSession.getInstance().serviceToken)
            if (!TextUtils.isEmpty(connectionId)) {
                jsonObject.put("connectionId", connectionId)
            }
            jsonObject.put("extEndpointInfo",extEndpointInfo)
            return RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString()
            )
        }

        override fun run() {
            // Falls back to a fixed node id when bestNode or the view model is unavailable.
            val nodeId = viewModelRef?.get()?.bestNode?.nodeId ?: "1001010"
            val reqBody = buildRequestBody(nodeId)

            // Blocks on execute() on the polling thread, which is why this runs on the executor
            // and not in a coroutine.
            try {
                val response = ApiClient.createApi().getQueueResource(
                    GameSession.gameId,
                    reqBody
                ).execute()
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        // Stored both here and on the view model, so the next request body and
                        // endGameQueue see the same value.
                        connectionId = result.data?.connectionId ?: ""
                        viewModelRef?.get()?.connectionId = result.data?.connectionId ?: ""
                        viewModelRef?.get()?.handleQueueResult(result)
                    }
                } else {
                    // HTTP failures become a ResponseResult with the status code and message,
                    // which handleQueueResult treats as a failure.
                    viewModelRef?.get()?.handleQueueResult(
                        ResponseResult(
                            response.code(),
                            response.message()
                        )
                    )
                }
            } catch (e: Exception) {
                // Skips reporting when the view model is gone, or when its executor is no longer
                // this one (stopped or replaced). An exception raised after stopQueue is therefore
                // not posted as a queue error.
                if (viewModelRef?.get()?.queueExecutor !== ownExecutor) return
                viewModelRef?.get()?.handleQueueResult(
                    ApiException.from(e)
                        .toResponse()
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Called on the polling thread, so it uses postValue. Every result is posted first. A success
     * without sdkParams keeps polling, while a success with sdkParams or any failure stops it.
     */
    fun handleQueueResult(result: ResponseResult<QueueResourceBean>) {
        queueResult.postValue(result)
        if (result.isSucceed) {
            if (result.data?.sdkParams != null) {
                /*
                 * 有分配结果，排队结束
                 */
                stopQueue()
            }
        } else {
            /*
             * 接口业务出错，排队结束
             */
            stopQueue()
        }
    }

    /**
     * Same as startAllocateGameResource, but clears through clearAllResource before polling.
     */
    fun restartAllocateGameResource() {
        viewModelScope.launch {
            resourceAllocating = true
            clearAllResource()
            startQueue()
        }
    }

    /**
     * Returns a new LiveData on each call; it receives one value once the start request completes.
     */
    fun gameStartReq(
        sessionId: String,
        vendorId: String
    ): LiveData<ResponseResult<GameStartBean>> {
        val result = MutableLiveData<ResponseResult<GameStartBean>>()
        val body = JSONObject()
        body.put("__device__", DeviceInfoBuilder.buildDeviceInfo())
        body.put("sessionId", sessionId)
        body.put("vendorId", vendorId)
        // Taken when the method is called, before the coroutine runs.
        body.put("startTimestamp", System.currentTimeMillis())
        viewModelScope.launch {
            val startResult = apiCall {
                ApiClient.createApi().startGame(
                    AccountSession.getInstance().base64Uuid,
                    GameSession.gameId,
                    RequestBody.create(
                        MediaType.parse("application/json;charset=utf-8"),
                        body.toString()
                    )
                )
            }
            result.postValue(startResult)
        }
        return result
    }

    /**
     * Stops polling so the executor thread ends with the view model.
     */
    public override fun onCleared() {
        super.onCleared()
        stopQueue()
    }

    @SuppressLint("TimberArgCount")
    /**
     * 启动游戏
     */
    fun launchGame() {
        // Posts -102 with the server code and message when either fetch fails, -104 with a
        // PaymentType when duration or VIP access is lacking, and 0 when launch can go on.
        CloudLogger.log("开始启动前检查")
        CloudLogger.log("1、开始获取游戏信息")
        viewModelScope.launch {
            val resResult = apiCall {
                ApiClient.createApi().getGameInfo(GameSession.gameId)
            }.apply {
                Timber.e(this.toString())
            }
            val gameInfo = resResult.data
            if (resResult.isSucceed && gameInfo != null) {
                // Stored in GameSession before the second request, so later steps and other
                // classes read the fetched info.
                GameSession.gameInfo = gameInfo
            } else {
                CloudLogger.log("------游戏信息获取失败")
                launchState.postValue(
                    LaunchResult(
                        -102,
                        resResult.code,
                        resResult.message
                    )
                )
                return@launch
            }
            CloudLogger.log("2、开始获取用户的游戏信息")
            val gameResResult = apiCall {
                ApiClient.createApi().getGameResources(AccountSession.getInstance().base64Uuid, GameSession.gameId)
            }.apply {
                Timber.e(this.toString())
            }
            val resourceInfo = gameResResult.data
            if (gameResResult.isSucceed && resourceInfo != null) {
                GameSession.gameResourceInfo = resourceInfo
                /*
                 * 有试玩时长
                 */
                if (resourceInfo.trailDuration > 0) {
                    CloudLogger.log("有试玩时长，进入启动页面")
                    launchState.postValue(
                        LaunchResult(
                            0,
                            0,
                            null,
                            null
                        )
                    )
                } else {
                    /*
                     * 非试玩游戏
                     */
                    val isVipGame = gameInfo.isVipGame()
                    if (isVipGame) {
                        CloudLogger.log("当前游戏为会员包游戏")
                        // A VIP game needs vipResources; without them the user is sent to buy VIP,
                        // whatever the remaining duration.
                        if (resourceInfo.vipResources != null) {
                            if (resourceInfo.nonTrialDuration < MIN_DURATION_MILLIS) {
                                /*
                                 * 剩余时长不足，跳转支付页
                                 */
                                CloudLogger.log("剩余云钻不足，请购买云钻后游戏")
                                launchState.postValue(
                                    LaunchResult(
                                        -104,
                                        0,
                                        "剩余云钻不足，请购买云钻后游戏",
                                        PaymentType.DB
                                    )
                                )
                            } else {
                                /*
                                 * 时长足够，可以开始排队
                                 */
                                CloudLogger.log("可以开始排队")
                                launchState.postValue(
                                    LaunchResult(
                                        0,
                                        0,
                                        null,
                                        null
                                    )
                                )
                            }
                        } else {
                            /*
                             * 会员但没有权限，跳转支付页购买vip
                             */
                            CloudLogger.log("跳转支付页（${gameInfo.hansName}为尊享卡专属游戏,请购买尊享卡解锁）")
                            launchState.postValue(
                                LaunchResult(
                                    -104,
                                    0,
                                    "${gameInfo.hansName}为尊享卡专属游戏,请购买尊享卡解锁",
                                    PaymentType.VIP
                                )
                            )
                        }
                    } else {
                        /*
                         * 不是会员游戏，判断剩余时长
                         */
                        CloudLogger.log("当前游戏为非会员包游戏")
                        val timeDuration = resourceInfo.nonTrialDuration
                        if (timeDuration > MIN_DURATION_MILLIS) {
                            CloudLogger.log("可以开始排队")
                            launchState.postValue(
                                LaunchResult(
                                    0,
                                    0,
                                        null,
                                    null
                                )
                            )
                        } else {
                            CloudLogger.log("跳转支付页（剩余云钻不足，请购买云钻后游戏）")
                            launchState.postValue(
                                LaunchResult(
                                    -104,
                                    0,
                                    "剩余云钻不足，请购买云钻后游戏",
                                    PaymentType.DB
                                )
                            )
                        }
                    }
                }
            } else {
                CloudLogger.log("------用户的游戏信息获取失败")
                launchState.postValue(
                    LaunchResult(
                        -102,
                        gameResResult.code,
                        gameResResult.message
                    )
                )
            }
        }
    }

    /**
     * Waits for clearAllResource to finish, then calls launchGame, which starts its own coroutine
     * for the checks.
     */
    fun restartLaunchGame() {
        viewModelScope.launch {
            clearAllResource()
            launchGame()
        }
    }

}
