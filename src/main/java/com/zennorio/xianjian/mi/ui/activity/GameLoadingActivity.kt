/*
 * Drives one game launch through four steps: a node speed test, a launch check, queueing for a
 * game resource, and starting the game session. initView subscribes to three LiveData streams on
 * LaunchGameViewModel and then starts the speed test; each result handler moves the private stage
 * field forward and calls the next view-model step. A failure at any step opens a dialog whose
 * retry button re-runs the step recorded in stage, and whose exit buttons go through
 * finishLoading. Each dialog opener first calls dismissDialogs, and onReleased stops queue polling
 * and clears the main handler.
 */
package com.zennorio.xianjian.mi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.activity.viewModels
import app.ui.binding.GameLaunchBinding
import app.payment.LaunchResult
import app.device.CloudLogger
import app.device.HomeBackgroundLoader
import app.view.dialog.ConfirmDialog
import app.view.dialog.ContentDialog
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.NodeSpeedResult
import com.zennorio.xianjian.mi.bean.QueueResourceBean
import com.zennorio.xianjian.mi.bean.event.QueueEvent
import com.zennorio.xianjian.mi.protocol.http.ResponseResult
import com.zennorio.xianjian.mi.ui.dialog.GameCommonDialogFragment
import com.zennorio.xianjian.mi.viewmodel.LaunchGameViewModel
import com.zennorio.xianjian.mi.viewmodel.PaymentType
import com.welbenia.common.mvvm.BaseActivity
import com.hwangjr.rxbus.RxBus
import e.d.a.tracking.Tracker
import e.d.a.ui.ToastUtil
import app.widget.dialog.base.DismissableDialogFragment
import timber.log.Timber

class GameLoadingActivity : BaseActivity<GameLaunchBinding>() {
    /**
     * Declared in the order the launch passes through. retry() uses the current value to pick
     * which view-model call to repeat, and onReleased only ends the server-side queue while the
     * value is QUEUE.
     */
    private enum class Stage {
        /***
         * 当前处于节点测试阶段...
         */
        NODE,

        /***
         * 当前处于游戏资源校验阶段...
         */
        CHECK,

        /***
         * 当前处于游戏排队阶段...
         */
        QUEUE,

        /***
         * 当前处于游戏启动阶段...
         */
        LAUNCHER,
    }

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and outlives
     * configuration changes.
     */
    private val viewModel: LaunchGameViewModel by viewModels()
    /**
     * Set only by launchGame once the SDK message is non-empty. A LAUNCHER-stage retry relaunches
     * from it, and does nothing while it is still null.
     */
    var queueResource: QueueResourceBean? = null
    /**
     * Each handler advances this before calling the next step. A later retry then repeats that
     * step, for example restartLaunchGame once the speed test has succeeded.
     */
    private var stage = Stage.NODE

    /**
     * One instance is created lazily and reused. showRealNameDialog overwrites its texts and
     * listener before every show.
     */
    private val realNameDialog by lazy {
        ConfirmDialog()
    }
    /**
     * Runs on the main looper, so queued progress messages and posted runnables execute on the UI
     * thread.
     */
    private val mainHandler: Handler =
        QueueProgressHandler(Looper.getMainLooper())

    /**
     * Forwards queue progress to RxBus subscribers under the "queue_progress_updated" tag, with
     * arg1 as the position and arg2 as the queue length. Messages with any other what value reach
     * only the base handler.
     */
    internal class QueueProgressHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_QUEUE_PROGRESS) {
                RxBus.get().post("queue_progress_updated", QueueEvent(msg.arg1, msg.arg2))
            }
        }
    }

    /**
     * Built once with the loading tip text and reused by every showLoadingDialog call.
     */
    private val loadingDialog2: ContentDialog by lazy {
        ContentDialog.newInstance(getString(R.string.game_loading_tip1))
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_game_launch
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initListener(savedInstanceState: Bundle?) {}

    override fun initView(savedInstanceState: Bundle?) {
        HomeBackgroundLoader.loadHomeBackground(this, binding.ivPoster)
        // All three observers are bound to this activity's lifecycle, so results delivered after
        // destruction are not handled.
        viewModel.speedResult.observe(this, ::onNodeSpeedResult)
        viewModel.launchState.observe(this) { state -> handleLaunchEvent(state) }
        viewModel.queueResult.observe(this) { queue -> handleQueueResult(queue) }
        // Posting runs the dialog and the speed test on a later main-loop turn, after initView has
        // returned.
        mainHandler.post {
            showLoadingDialog()
            viewModel.startNodeSpeedTest()
        }
    }

    /**
     * Polling is stopped first. endGameQueue runs only in the QUEUE stage, so a release in the
     * LAUNCHER stage leaves the queue alone. Removing callbacks with a null token drops every
     * pending progress message and posted runnable.
     */
    override fun onReleased() {
        super.onReleased()
        viewModel.stopQueue()
        if (stage == Stage.QUEUE) {
            viewModel.endGameQueue()
        }
        dismissDialogs()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun logPageDuration(durationMs: Long) {
        super.logPageDuration(durationMs)
        // Reports the time spent on this page to the tracker under a fixed event id.
        Tracker.instance.trackDuration(
            "712.0.0.0.17330",
            pageName = "游戏加载页",
            duration_time = durationMs
        )
    }

    /**
     * Moves on only when code is 0 and node is non-null. A result with code 0 and a null node
     * still shows the error dialog, with code 0.
     */
    fun onNodeSpeedResult(result: NodeSpeedResult) {
        Timber.e("获取到节点测速结果: $result")
        if (result.code == 0 && result.node != null) {
            stage = Stage.CHECK
            viewModel.launchGame()
        } else {
            showNodeSpeedErrorDialog(result.code, result.message)
        }
    }

    /***
     * 处理游戏启动状态...
     * @param state LaunchResult
     */
    private fun handleLaunchEvent(state: LaunchResult) {
        val errorCode = state.errCode
        val message = state.errMsg
        val resultErrCode = state.resErrCode
        // -102 passes resErrCode, not errCode, to handleLaunchError. 0 starts queueing. -104 sends
        // the user to payment. Any other errCode is ignored, and the current dialog stays open.
        when (errorCode) {
            -102 -> {
                handleLaunchError(resultErrCode, message)
            }

            0 -> {
                stage = Stage.QUEUE
                startQueue()
            }

            -104 -> {
                //需要去充值
                val paymentType = state.paymentType
                ToastUtil.show(message)
                // DB opens PaymentActivity with 1 and VIP with 0, and both finish this page. Any
                // other payment type only shows the toast and stays on this page.
                when (paymentType) {
                    PaymentType.DB -> {
                        PaymentActivity.start(this, 1)
                        finish()
                    }
                    PaymentType.VIP -> {
                        PaymentActivity.start(this, 0)
                        finish()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun startQueue() {
        CloudLogger.log("开始排队")
        // Opens the queue dialog at 0/0 before any queue response has arrived.
        showQueueDialog(0, 0)
        viewModel.startAllocateGameResource()
    }

    /**
     * 服务端返回的排队数据
     */
    private fun handleQueueResult(response: ResponseResult<QueueResourceBean>) {
        val result = StringBuilder("排队结果 : ")
        result.append(response.code).append("--").append(response.message)
            .append("，").append(response.data?.sdkParams)
        CloudLogger.log(result.toString())
        run {
            if (!response.isSucceed) {
                handleLaunchError(response.code, response.message)
                return@run
            }
            val resource = response.data
            if (resource != null) {
                val queue = resource.queue
                val ticket = resource.ticket
                val queueNum = resource.queueLength
                val state = resource.state

                // Both wait states are checked before the queue position, so a response in either
                // state never launches the game or reports progress, whatever its queue value.
                if (TextUtils.equals(state, "GR_STOP_WAIT")) {
                    mainHandler.sendEmptyMessage(MSG_STOP_WAIT)
                } else if (TextUtils.equals(state, "GR_START_WAIT")) {
                    mainHandler.sendEmptyMessage(MSG_START_WAIT)
                } else {
                    // Position 0 with a ticket that is non-empty and not the literal text "null"
                    // stops polling and launches. Position 0 without such a ticket shows the
                    // already-playing dialog. Any other position, for example queue=3 and
                    // queueLength=10, is posted as QueueEvent(3, 10).
                    if (queue == 0) {
                        if (!TextUtils.isEmpty(ticket) && !TextUtils.equals(ticket, "null")) {
                            viewModel.stopQueue()
                            launchGame(resource)
                        } else {
                            showPlayingDialog(getString(R.string.dialog_playing_game_content))
                        }
                    } else {
                        mainHandler.sendMessage(mainHandler.obtainMessage(MSG_QUEUE_PROGRESS, queue, queueNum))
                    }
                }
                return@run
            }
            // 排队数据为空
            viewModel.stopQueue()
            showResourceErrorDialog(
                CODE_QUEUE_EMPTY,
                "排队数据为空！"
            )
        }
    }

    /***
     * 重试...
     */
    private fun retry() {
        // NODE and CHECK post the loading dialog and restart their step. QUEUE reopens the queue
        // dialog at 0/0 and requests a new allocation. LAUNCHER reuses the stored queueResource.
        when (stage) {
            Stage.NODE -> {
                mainHandler.post { showLoadingDialog() }
                viewModel.startNodeSpeedTest()
                CloudLogger.log("重试：游戏节点测速")
            }

            Stage.CHECK -> {
                mainHandler.post { showLoadingDialog() }
                viewModel.restartLaunchGame()
                CloudLogger.log("重试：游戏信息检查")
            }

            Stage.QUEUE -> {
                showQueueDialog(0, 0)
                viewModel.restartAllocateGameResource()
                CloudLogger.log("重试：游戏排队")
            }

            Stage.LAUNCHER -> {
                //调用startGame
                queueResource?.let {
                    launchGame(it)
                    CloudLogger.log("重试：游戏启动")
                }
            }

            else -> {}
        }
    }

    /***
     * 启动游戏...
     * @param resource QueueResourceBean
     */
    private fun launchGame(resource: QueueResourceBean) {
        // let is inline, so the return below leaves launchGame whenever customData is non-null.
        // With an empty SDK message, nothing is shown or started. Only a null sdkParams or
        // customData reaches the -10 resource error.
        resource.sdkParams?.customData?.let { customData ->
            if (!TextUtils.isEmpty(customData.weilingSdkMsg)) {
                // The resource and the LAUNCHER stage are stored before the request, so a retry
                // after a start failure reuses the same resource.
                queueResource = resource
                viewModel.resourceAllocating = false
                viewModel.queuePending = true
                stage = Stage.LAUNCHER
                val response = viewModel.gameStartReq(customData.weilingSessionId, customData.vendorCode)
                // Every call adds a new observer on the LiveData that this request returns. On
                // success, PlayGameActivity is opened without finishing this activity. Code 4000
                // shows the network dialog, and other failures show the start error with their
                // code.
                response.observe(this) { result ->
                    if (result.isSucceed) {
                        viewModel.queuePending = false
                        CloudLogger.log("游戏启动")
                        PlayGameActivity.start(
                            activity = this,
                            sdkParams = customData.weilingSdkMsg,
                            sessionId = customData.weilingSessionId,
                            vendorCode = customData.vendorCode
                        )
                    } else if (result.code == 4000) {
                        showNetworkErrorDialog()
                    } else {
                        showStartGameErrorDialog(result.code, result.message)
                    }
                }
            }
            return
        }
        showResourceErrorDialog(-10, "调度串获取为空")
    }

    /***
     * 退出当前页面...
     */
    private fun finishLoading() {
        // Polling is stopped before finish(), and the exit runs with the transition animation
        // disabled.
        viewModel.stopQueue()
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * 显示加载弹框...
     */
    private fun showLoadingDialog() {
        dismissDialogs()
        loadingDialog2.show(supportFragmentManager)
    }

    /***
     * 显示游戏限制弹框...
     */
    private fun showGameLimitDialog() {
        dismissDialogs()
        // Shows a single acknowledge button. That button and closing the dialog both leave the
        // page, so no retry is offered.
        GameCommonDialogFragment.Builder().title(getString(R.string.dialog_title_tip))
            .content(getString(R.string.dialog_content_game_limit)).leftVisible(false)
            .right(getString(R.string.dialog_button_know)).listener(
            object : GameCommonDialogFragment.DialogListener {
                override fun onClose() {
                    super.onClose()
                    finishLoading()
                }

                override fun onLeftClick() {

                }

                override fun onRightClick() {
                    finishLoading()
                }
            }
        ).build().show(supportFragmentManager)
    }

    /***
     * 处理服务端返回的异常状态码...
     * @param code Int
     * @param message String?
     */
    private fun handleLaunchError(code: Int, message: String?) {
        // Polling is stopped for every code. 4000 maps to the network dialog, 5000 and 5001 to the
        // two already-playing texts, 5002 to real-name verification and 5007 to the limit dialog.
        // Other codes show the resource error with that code.
        viewModel.stopQueue()
        when (code) {
            4000 -> {
                showNetworkErrorDialog()
            }

            5000 -> {
                val content = getString(R.string.dialog_playing_otherdevice_content)
                showPlayingDialog(content)
            }

            5001 -> {
                val content = getString(R.string.dialog_playing_game_content)
                showPlayingDialog(content)
            }

            5002 -> {
                showRealNameDialog()
            }

            5007 -> {
                showGameLimitDialog()
            }

            else -> {
                showResourceErrorDialog(code, message)
            }
        }
    }

    /***
     * 显示实名认证弹窗
     */
    private fun showRealNameDialog() {
        dismissDialogs()
        // Only a confirm button is shown. It opens RealNameWebViewActivity and then closes this
        // page.
        realNameDialog.apply {
            titleResId = R.string.real_name_verify
            messageResId = R.string.real_name_content
            confirmButtonResId = R.string.go_to_verify
            isShowCancel=false
            confirmListener = {
                startActivity(Intent(this@GameLoadingActivity, RealNameWebViewActivity::class.java))
                finishLoading()
            }
        }.show(supportFragmentManager, "")
    }

    /***
     * 显示游戏正在游玩的弹窗...
     * @param content String
     */
    private fun showPlayingDialog(content: String) {
        // The right button retries whatever step stage records, while the left button and closing
        // the dialog leave the page.
        dismissDialogs()
        viewModel.stopQueue()
        GameCommonDialogFragment.Builder()
            .title(getString(R.string.dialog_title_tip)).content(content)
            .right(getString(R.string.dialog_button_yes))
            .left(getString(R.string.dialog_button_no)).listener(
            object : GameCommonDialogFragment.DialogListener {
                override fun onClose() {
                    super.onClose()
                    finishLoading()
                }

                override fun onLeftClick() {
                    finishLoading()
                }

                override fun onRightClick() {
                    retry()
                }
            }
        ).build().show(supportFragmentManager)
    }

    /***
     * 显示正在排队的弹窗
     */
    private fun showQueueDialog(queue: Int, queueNum: Int) {
        dismissDialogs()
        // Falls back to "未知节点" when no best node is known. The progress text is position/length,
        // for example "0/0" when first opened.
        val nodeName = viewModel.bestNode?.nodeName ?: "未知节点"
        // The only button leaves the queue. Exiting goes through finishLoading, so polling stops,
        // and onReleased then ends the queue because stage is QUEUE.
        GameCommonDialogFragment.Builder().title("游戏排队中")
            .content(getString(R.string.dialog_content_queue, nodeName, "$queue/$queueNum"))
            .leftVisible(false)
            .right(getString(R.string.dialog_button_game_exit_queue))
            .listener(object : GameCommonDialogFragment.DialogListener {
                override fun onLeftClick() {}
                override fun onRightClick() = finishLoading()
                override fun onClose() {
                    super.onClose()
                    finishLoading()
                }
            }).build().show(supportFragmentManager)
    }

    /***
     * 显示网络异常...
     */
    private fun showNetworkErrorDialog() {
        dismissDialogs()
        // The left button exits and the right button retries the current stage's step. Closing the
        // dialog also exits.
        GameCommonDialogFragment.Builder()
            .title(getString(R.string.dialog_title_neterror))
            .content(getString(R.string.dialog_content_try_connect)).leftVisible(true)
            .left(getString(R.string.dialog_button_game_exit))
            .right(getString(R.string.dialog_button_try_connect))
            .listener(object : GameCommonDialogFragment.DialogListener {
                override fun onLeftClick() {
                    finishLoading()
                }

                override fun onRightClick() {
                    retry()
                }

                override fun onClose() {
                    super.onClose()
                    finishLoading()
                }
            }).build().show(supportFragmentManager)
    }

    /***
     * 提示节点测速异常...
     * @param code Int
     * @param message String
     */
    private fun showNodeSpeedErrorDialog(code: Int, message: String?) {
        dismissDialogs()
        // The content shows only the numeric code. Retrying repeats the step recorded in stage,
        // which is NODE here.
        GameCommonDialogFragment.Builder().title(getString(R.string.dialog_title_load_error))
            .content(getString(R.string.dialog_content_node_speed_error, "$code"))
            .left(getString(R.string.dialog_button_game_exit))
            .right(getString(R.string.dialog_button_reload))
            .listener(object : GameCommonDialogFragment.DialogListener {
                override fun onLeftClick() {
                    finishLoading()
                }

                override fun onRightClick() {
                    retry()
                }

                override fun onClose() {
                    super.onClose()
                    finishLoading()
                }

            }).build().show(supportFragmentManager)
    }

    /***
     * 显示启动游戏异常...
     * @param code Int
     * @param message String
     */
    private fun showStartGameErrorDialog(code: Int, message: String?) {
        dismissDialogs()
        // The only button exits. Unlike the other dialogs, closing this one calls only the base
        // onClose and leaves the page open.
        GameCommonDialogFragment.Builder().title(getString(R.string.dialog_title_load_error))
            .content(getString(R.string.dialog_content_start_game_error, "$code"))
            .leftVisible(false).right(getString(R.string.dialog_button_game_exit))
            .listener(object : GameCommonDialogFragment.DialogListener {
                override fun onLeftClick() {

                }

                override fun onRightClick() {
                    finishLoading()
                }

                override fun onClose() {
                    super.onClose()
                }
            }).build().show(supportFragmentManager)
    }

    /***
     * 显示游戏资源异常...
     * @param errorCode Int
     * @param errorMsg String?
     */
    private fun showResourceErrorDialog(errorCode: Int, errorMsg: String?) {
        dismissDialogs()
        // Shows only the code. The button and closing the dialog both leave the page, so this
        // error is never retried.
        GameCommonDialogFragment.Builder().title(getString(R.string.dialog_title_tip))
            .content(getString(R.string.dialog_content_resource_error, "$errorCode"))
            .leftVisible(false).right(getString(R.string.dialog_button_know))
            .listener(object : GameCommonDialogFragment.DialogListener {
                override fun onLeftClick() = Unit

                override fun onRightClick() = finishLoading()

                override fun onClose() {
                    super.onClose()
                    finishLoading()
                }

            }).build().show(supportFragmentManager)
    }

    /***
     * 移除队列中的各类异常弹框
     */
    private fun dismissDialogs() {
        // Dismisses every showing DismissableDialogFragment. dismissAllowingStateLoss lets this
        // run after state is saved, and any exception is swallowed so the caller still shows its
        // next dialog.
        try {
            with(supportFragmentManager) {
                for (fragment in fragments) {
                    if (fragment is DismissableDialogFragment &&
                        fragment.isShowing
                    ) {
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * MSG_QUEUE_PROGRESS is the only what value that QueueProgressHandler acts on.
     * CODE_QUEUE_EMPTY is the code shown when queue data is missing.
     */
    companion object {
        const val MSG_QUEUE_PROGRESS = 10000
        const val MSG_SPEED_TEST = 20000
        const val MSG_GAME_CHECK = 30000

        /**
         * 等待游戏资源启动
         */
        const val MSG_START_WAIT = 40000

        /**
         * 等待游戏资源关闭
         */
        const val MSG_STOP_WAIT = 50000
        const val MSG_LAUNCH_GAME = 60000
        const val CODE_QUEUE_EMPTY=4001

        /**
         * 启动游戏加载页面
         * @param activity Activity
         */
        @JvmStatic
        fun start(activity: Activity) {
            // The page is opened with no extras, and its opening transition is disabled to match
            // the exit in finishLoading.
            activity.startActivity(Intent(activity, GameLoadingActivity::class.java))
            activity.overridePendingTransition(0, 0)
        }
    }
}
