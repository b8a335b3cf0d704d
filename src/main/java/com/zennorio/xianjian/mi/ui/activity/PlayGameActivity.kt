/*
 * Runs a cloud game stream full-screen and manages its lifecycle, dialogs and billing around it.
 * initView checks the session info and intent extras, configures WLCGConfig, starts GameSdk with
 * gameListener, and lays the on-screen controls over the stream. SDK callbacks in gameListener
 * turn error and info codes into dialogs, reconnects or exits, and throttled statistics reach the
 * net-info view through mainHandler. onPause and onResume share state with the view model (ready,
 * canReport, errorQueue) and start or cancel a three-minute background countdown. Errors raised
 * while the page is hidden are queued and the last one is shown again on resume; onReleased ends
 * the session and stops billing and the SDK.
 */
package com.zennorio.xianjian.mi.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.viewModels
import android.widget.FrameLayout
import app.account.login.AccountSession
import com.obrevo.dialog.GameSettingDialog
import com.obrevo.dialog.SeekDialog
import com.obrevo.dialog.callback.OnGameSettingCallBack
import com.obrevo.dialog.callback.OnSeekDialogCallBack
import com.obrevo.gamecontrol.view.ObrevoKeyOverlayView
import com.zennorio.xianjian.mi.config.GameConfig
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.DrawerLayoutExitGameEvent
import com.zennorio.xianjian.mi.bean.GameNetInfo
import com.zennorio.xianjian.mi.bean.event.RemoveNoticeEvent
import com.zennorio.xianjian.mi.ui.dialog.GameCommonDialogFragment
import com.zennorio.xianjian.mi.ui.fragment.GameDrawerFragment
import com.zennorio.xianjian.mi.ui.fragment.GameTopNoticeFragment
import com.zennorio.xianjian.mi.utils.HomeWatcherReceiver
import com.zennorio.xianjian.mi.viewmodel.PlayGameViewModel
import com.welbenia.common.mvvm.BaseActivity
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.obrevo.game.wlcg.WLCGConfig
import com.obrevo.game.wlcg.WLCGListener
import app.ui.binding.ActivityPlayGameBinding
import app.view.dialog.ContentDialog
import lib.cloud.app.game.floating.view.GameFloatView
import app.gamesdk.GameSdk
import app.session.GameSession
import app.device.CloudLogger
import app.device.HomeBackgroundLoader
import e.d.a.tracking.Tracker
import lib.common.core.util.CountDownHelper
import e.d.a.ui.ConstructorMarker
import e.d.a.ui.NetworkUtils
import e.d.a.ui.ToastUtil
import com.google.gson.Gson
import app.widget.dialog.base.DismissableDialogFragment
import lib.kit.view.click.singleClick
import timber.log.Timber

@SuppressLint("StringFormatInvalid")
class PlayGameActivity : BaseActivity<ActivityPlayGameBinding>() {
    /**
     * Reached only through the viewModel getter below, so every use goes through one lazily
     * created instance.
     */
    private val viewModelLazy by viewModels<PlayGameViewModel>()
    /**
     * Set when the first frame arrives so that onResume dismisses dialogs once; showNetErrorDialog
     * clears it so the network dialog survives the next onResume.
     */
    private var needDismissDialogs = false
    /**
     * True from reconnectGame until startGameScreen; while set, info code 6105 does not raise the
     * network error dialog.
     */
    var reconnecting = false
    private var exiting = false
    private var launching = false
    /**
     * Zero means no frame has been shown since the last duration report; reportGameScreenDuration
     * relies on this to report at most once per start.
     */
    private var gameScreenStartTime = 0L
    /**
     * Set by the background countdown when it runs out and read, then reset, by onResume to show
     * the timeout dialog.
     */
    var backgroundTimedOut = false
    /**
     * Drives the 30-second reconnect countdown; startGameScreen cancels it when frames come back.
     */
    var reconnectTimer: CountDownHelper = CountDownHelper()

    /**
     * Despite its name, this timer runs the background countdown started in onPause and is
     * cancelled in onResume and onReleased.
     */
    val billingTimer = CountDownHelper()

    /**
     * Registered in initView and unregistered in onReleased.
     */
    private val homeWatcher = HomeWatcherReceiver()

    private val jsonParser = Gson()

    /** The on-screen keys and joystick over the game. */
    private val gameControls by lazy { ObrevoKeyOverlayView(this) }
    /**
     * Moves parsed statistics onto the main looper before they touch the view. Only netInfoMessage
     * is handled, and an update is dropped while the net-info view is not visible.
     */
    private var mainHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == netInfoMessage) {
                val info = msg.obj as GameNetInfo
                if (binding.gameNetInfo.visibility == View.VISIBLE) {
                    binding.gameNetInfo.updateInfo(info)
                }
            }
        }
    }

    private val viewModel: PlayGameViewModel
        get() = viewModelLazy
    private var lastStatsTime: Long = 0

    /**
     * The tag lookup keeps a recreated activity from stacking a second drawer fragment;
     * commitAllowingStateLoss lets the add go through even after state has been saved.
     */
    private fun addDrawerFragment() {
        val existed =
            supportFragmentManager
                .findFragmentByTag(drawerFragmentTag)
        if (existed == null) {
            val fragment = GameDrawerFragment.create()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fl_drawer_container, fragment, drawerFragmentTag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Same tag guard as the drawer fragment, for the top notice container.
     */
    private fun addTopNoticeFragment() {
        val existed =
            supportFragmentManager
                .findFragmentByTag(topNoticeFragmentTag)
        if (existed == null) {
            val fragment = GameTopNoticeFragment.create()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fl_top_notice_container, fragment, topNoticeFragmentTag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * One lazy instance, so the isShowing checks in reconnectGame and startGameInfo test the same
     * dialog. The initial "30" matches the 30000 ms reconnect countdown, whose ticks then rewrite
     * the text.
     */
    private val reconnectDialogFragment by lazy {
        ContentDialog.newInstance(
            getString(
                R.string.game_try_connect,
                "30"
            )
        )
    }

    /**
     * Only DismissableDialogFragment instances that are currently showing are dismissed; other
     * fragments, such as the drawer and notice fragments, stay.
     */
    private fun dismissAllDialogs() {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is DismissableDialogFragment && fragment.isShowing) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Stops billing through the view model only; the stream itself is stopped separately through
     * GameSdk.stopGame.
     */
    private fun stopGame() {
        viewModel.stopBilling()
    }

    private fun stopAndFinish() {
        stopGame()
        finish()
    }

    /**
     * Adds this page's own duration event on top of the base class logging.
     */
    override fun logPageDuration(durationMs: Long) {
        super.logPageDuration(durationMs)
        Tracker.instance.trackDuration(
            "712.0.0.0.17330",
            pageName = "游戏页面",
            duration_time = durationMs
        )
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_play_game
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // The gameFloat view and the floating ball created in initView both open the same
        // start-side drawer.
        binding.gameFloat.singleClick {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            // The drawer's user data is refreshed each time it opens, not only when the fragment
            // is created.
            override fun onDrawerOpened(drawerView: View) {
                val fragment =
                    supportFragmentManager.findFragmentByTag(drawerFragmentTag)
                if (fragment != null) {
                    (fragment as GameDrawerFragment).refreshUserData()
                }
            }

            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    /**
     * Order matters here. Missing session info or empty SDK extras end the method early with an
     * error dialog, before any SDK configuration or start. Otherwise WLCGConfig options are set,
     * the stream is started into gameContainer, and only then are the controls added.
     */
    override fun initView(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        homeWatcher.registerHomeKeyReceiver(this)
        HomeBackgroundLoader.loadHomeBackground(this, binding.poster)
        val gameInfo = GameSession.gameInfo
        if (gameInfo == null) {
            showErrorDialog(
                "参数错误，请重新进入游戏",
                -21,
                "参数错误，请重新进入游戏"
            )
            return
        }
        // Missing extras default to empty strings so they fall into the emptiness check below;
        // vendorCode may stay empty.
        val sdkParams = intent.getStringExtra(sdkParamsKey) ?: ""
        val sdkSessionId = intent.getStringExtra(sdkSessionIdKey) ?: ""
        val vendorCode = intent.getStringExtra(sdkVendorCodeKey) ?: ""
        val activity: Activity = this
        if (TextUtils.isEmpty(sdkParams) || TextUtils.isEmpty(sdkSessionId)
        ) {
            showErrorDialog(
                "sdkParams或者sdkSessionId参数错误，请重新进入游戏",
                -22,
                "sdkParams或者sdkSessionId参数错误，请重新进入游戏"
            )
            return
        }
        WLCGConfig.setReceiveDateTime(activity, 1)
        WLCGConfig.enableLowDelayAudio(true)
        WLCGConfig.openAutoReconnectServer(false)
        WLCGConfig.openTouchForSurfaceView(true)
        // gameListener receives all stream callbacks from here on.
        GameSdk.startGame(this, binding.gameContainer, 1, sdkParams, gameListener)
        // Added after the SDK has started into the same container, so as a later FrameLayout child
        // the overlay draws above the stream; -1 is MATCH_PARENT for both sides.
        binding.gameContainer.addView(gameControls, FrameLayout.LayoutParams(-1, -1))


        WLCGConfig.setVideoScreen(1)
        // 设置游戏时码率
        WLCGConfig.autoBitrateAdjust(4000)

        // The stored session and vendor ids are later sent by gameEndReq from onReleased and from
        // the background timeout.
        showLaunchDialog()
        viewModel.sessionId = sdkSessionId
        viewModel.vendorId = vendorCode

        // True shows the net-info view; false makes it INVISIBLE, so it keeps its layout space.
        viewModel.loading.observe(this) {
            updateNetInfoVisibility(it)
        }
        val giveFloat = GameFloatView(this)
        giveFloat.show()
        giveFloat.view.setFloatClickListener {
            openDrawerFromFloatBall()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        addDrawerFragment()
        addTopNoticeFragment()
    }

    /**
     * Stream callbacks from the SDK; most methods are empty and only errors, info codes, the first
     * frame and statistics are acted on.
     */
    var gameListener: WLCGListener = object : WLCGListener {
        override fun showConfigView() = showGameSettingDialog()
        override fun OnGamePadVibration(deviceID: Int, mask: Int, rumble: Int) {}
        override fun videoCodecError(error: String?) {}
        override fun onServerMessage(messages: Array<out String>?) {
        }

        // The screen duration is reported before branching, so playing time up to the error is
        // tracked once. Most codes show an error dialog and stop billing, and some also clear the
        // top notice. Code 1001 acts only when msg contains one of two markers and is otherwise
        // ignored. Codes 1019 and 6106 finish without a dialog, and 6075 and 6041 retry. Example:
        // 1001 with a msg containing "100203003" opens the time-empty dialog, which stops billing
        // itself, before stopGame runs again.
        override fun startGameError(errCode: Int, bussnessCode: String?, msg: String?) {
            CloudLogger.log("code: $errCode,  bussnessCode: $bussnessCode")
            reportGameScreenDuration()
            when (errCode) {
                6043 -> {
                    showErrorDialog(
                        getString(
                            R.string.dialog_content_game_load_error_1,
                            errCode.toString()
                        ),
                        errCode,
                        msg
                    )
                    stopGame()
                }
                1001 -> {
                    if (msg != null && !TextUtils.isEmpty(msg)) {
                        if (msg.contains("100203002")) {
                            showErrorDialog(
                                getString(
                                    R.string.dialog_content_game_load_error_5,
                                    errCode.toString()
                                ),
                                errCode,
                                msg
                            )
                            stopGame()
                            clearTopNotice()
                        } else if (msg.contains("100203003")) {
                            showTimeEmptyDialog()
                            stopGame()
                            clearTopNotice()
                        }
                    }
                }
                1020 -> {
                    showErrorDialog(
                        getString(
                            R.string.dialog_content_game_load_error_8,
                            ""
                        ), errCode, msg
                    )
                    stopGame()
                    clearTopNotice()
                }
                1110 -> {
                    showErrorDialog(
                        getString(
                            R.string.dialog_content_game_load_error_6,
                            errCode.toString()
                        ),
                        errCode,
                        msg
                    )
                    stopGame()
                }
                1019 -> {
                    stopAndFinish()
                }


                6106 -> {
                    // Without a network this branch does nothing, leaving the case to the network
                    // callbacks.
                    if (NetworkUtils.isNetworkAvailable(this@PlayGameActivity)) {
                        ToastUtil.show("$errCode:$msg")
                        stopAndFinish()
                    }
                }
                1010 -> {
                    showErrorDialog(
                        getString(
                            R.string.dialog_content_game_load_error_2,
                            errCode.toString()
                        ),
                        errCode,
                        msg
                    )
                    stopGame()
                    clearTopNotice()
                }
                1040, 1030 -> {
                    showErrorDialog(
                        getString(
                            R.string.dialog_content_game_load_error_1,
                            errCode.toString()
                        ),
                        errCode,
                        msg
                    )
                    stopGame()
                    clearTopNotice()
                }
                // Waits 1.5 s, then reconnects if the network is available and shows the network
                // error dialog if not.
                6075, 6041 -> handler.postDelayed(
                    {
                        val activity: Activity = this@PlayGameActivity
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            WLCGConfig.reconnectServer()
                        } else {
                            showNetErrorDialog()
                        }
                    }
                    , 1500L
                )
                else -> {
                    showErrorDialog(
                        getString(R.string.dialog_content_resource_error, errCode.toString()),
                        errCode,
                        msg
                    )
                    stopGame()
                }
            }
        }

        // Each code is logged. 6042 swaps the reconnect dialog back to the launch dialog, 6079
        // opens msg as a link, 6105 raises the network dialog, and all other codes are ignored.
        override fun startGameInfo(infoCode: Int, msg: String?) {
            CloudLogger.log("code: $infoCode,  messgae: $msg")
            when (infoCode) {
                // Only acts when the reconnect dialog is up; its countdown keeps running until
                // startGameScreen cancels it.
                6042 -> if (reconnectDialogFragment.isShowing) {
                    reconnectDialogFragment.dismissAllowingStateLoss()
                    showLaunchDialog() //再次显示游戏加载弹窗
                }
                6079 -> {
                    try {
                        // Any failure to parse msg or to find an app for the link is swallowed.
                        val url = Uri.parse(msg)
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                6105 -> if (reconnecting) {
                    return
                } else {
                    showNetErrorDialog()
                }
                else -> {}
            }
        }

        // Marks the first frame. It starts the duration clock, ends any reconnect state and
        // countdown, hides the poster, clears all dialogs (launch and reconnect included) and
        // queries bills.
        override fun startGameScreen() {
            CloudLogger.log("游戏启动成功，收到游戏画面")
            gameScreenStartTime = System.currentTimeMillis()
            needDismissDialogs = true
            reconnecting = false
            binding.poster.visibility = View.GONE
            reconnectTimer.cancel()
            dismissAllDialogs()
            viewModel.queryBills()

        }

        // Throttles statistics to one update per statsIntervalMs. With lastStatsTime at 0, the
        // first call passes; after a pass at time t, calls at t+1500 and t+2000 are dropped
        // (strict >) and t+2001 passes. lastStatsTime advances only after parsing succeeds, so a
        // bad payload is logged and the next call can try again.
        override fun showGameStatisticsData(str: String?) {
            try {
                logError("data:$str")
                val currentTime = System.currentTimeMillis()
                // 控制刷新频率为 2s
                if (currentTime - lastStatsTime > statsIntervalMs) {
                    val info = jsonParser.fromJson(str, GameNetInfo::class.java)
                    lastStatsTime = currentTime
                    val handler = mainHandler
                    handler?.sendMessage(handler.obtainMessage(netInfoMessage, info))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onGameDataWithKey(key: String?, data: ByteArray?) {}
        override fun onGameData(data: ByteArray?) {}
        override fun onCursorData(id: Int, data: String?, flag: Int) {
        }

        override fun onCursorPos(x: Int, y: Int) {}
    }

    /**
     * Billing stops even if the dialog is already showing, in which case nothing else happens.
     * Every button leads to finish; the pay button first opens PaymentActivity.
     */
    fun showTimeEmptyDialog(message: String = getString(R.string.dialog_content_db_empty)) {
        stopGame()
        val existed =
            supportFragmentManager
                .findFragmentByTag(gameTimeEmptyFragmentTag) as? GameCommonDialogFragment
        if (existed != null && existed.isShowing) {
            return
        }
        dismissAllDialogs()
        GameCommonDialogFragment.Builder()
            .title(getString(R.string.dialog_title_tip))
            .content(message)
            .left(getString(R.string.dialog_button_game_exit))
            .right(getString(R.string.dialog_button_pay))
            .listener(object : GameCommonDialogFragment.DialogListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {
                    PaymentActivity.start(this@PlayGameActivity, 1)
                    finish()
                }

                override fun onClose() {
                    super.onClose()
                    finish()
                }
            })
            .build()
            .show(supportFragmentManager, gameTimeEmptyFragmentTag)
    }

    /**
     * The dialog is looked up by tag and reused, and shown only if it is not already up. The entry
     * is queued under code 502 every time; onResume treats 502 as "show this dialog again" rather
     * than a plain error.
     */
    fun showNetErrorDialog() {
        needDismissDialogs = false
        var dialog =
            supportFragmentManager.findFragmentByTag(netErrorFragmentTag)
                    as? GameCommonDialogFragment
        if (dialog == null) {
            dialog = GameCommonDialogFragment.Builder()
                .title(getString(R.string.dialog_title_neterror))
                .content(getString(R.string.dialog_content_try_connect))
                .leftVisible(true)
                .left(getString(R.string.dialog_button_game_exit))
                .right(getString(R.string.dialog_button_try_connect))
                .listener(object : GameCommonDialogFragment.DialogListener {
                    override fun onLeftClick() {
                        finish()
                    }

                    override fun onRightClick() {
                        reconnectGame()
                    }

                    override fun onClose() {
                        super.onClose()
                        finish()
                    }
                })
                .build()
        }
        if (!dialog.isShowing) {
            dismissAllDialogs()
            dialog.show(supportFragmentManager, netErrorFragmentTag)
        }
        // Added whether or not the page is ready, which is why onResume clears the queue right
        // after replaying it.
        viewModel.errorQueue.add(Pair(getString(R.string.dialog_content_try_connect), 502))
    }

    /**
     * Teardown order: report the screen duration, cancel the background countdown, send the end
     * request with the stored ids, stop billing and the SDK, dismiss dialogs and unregister the
     * home key receiver.
     */
    override fun onReleased() {
        super.onReleased()
        logError("releaseResource...")
        reportGameScreenDuration()
        billingTimer.cancel()
        viewModel.gameEndReq(viewModel.sessionId, viewModel.vendorId)
        viewModel.stopBilling()
        GameSdk.stopGame()
        dismissAllDialogs()
        homeWatcher.unregisterHomeKeyReceiver(this)
    }

    private fun logError(msg: String) {
        Timber.e(msg)
    }

    /**
     * The showing check blocks a second reconnect while one is counting down. The countdown runs
     * 30 s in 1 s ticks, and each tick shows whole seconds (lastTime 27000 shows "27"). If no
     * frame arrives before it ends, the page finishes with a toast.
     */
    fun reconnectGame() {
        if (reconnectDialogFragment.isShowing) {
            return
        }
        reconnecting = true
        WLCGConfig.reconnectServer()
        reconnectDialogFragment.showDialog(supportFragmentManager)
        binding.poster.visibility = View.VISIBLE
        reconnectTimer.start(
            30000,
            1000,
            object : CountDownHelper.Callback {
                override fun onFinish() {
                    ToastUtil.show("网络连接失败，请检查网络")
                    finish()
                }

                override fun onTick(lastTime: Int) {
                    reconnectDialogFragment.setContent(
                        getString(R.string.game_try_connect, (lastTime / 1000).toString())
                    )
                }
            }
        )
    }

    /**
     * Replaces any visible dialogs with a single-button dialog whose button and close both finish
     * the page.
     */
    fun showErrorDialog(content: String, errorCode: Int, errorMsg: String?) {
        CloudLogger.log("showWlGameErrorDialog errorCode: $errorCode, errorMsg: $errorMsg")
        dismissAllDialogs()
        GameCommonDialogFragment.Builder()
            .title(getString(R.string.dialog_title_tip))
            .content(content)
            .leftVisible(false)
            .right(getString(R.string.dialog_button_know))
            .listener(object : GameCommonDialogFragment.DialogListener {
                override fun onLeftClick() {}
                override fun onRightClick() {
                    finish()
                }

                override fun onClose() {
                    super.onClose()
                    finish()
                }
            })
            .build()
            .showDialog(supportFragmentManager)

        // onPause clears errorQueue, so only errors recorded after the last onPause are
        // replayed.
        if (!viewModel.ready) {
            viewModel.errorQueue.add(Pair(content, errorCode))
        }
    }

    /**
     * Unlike showErrorDialog, its button also stops the SDK stream before finishing.
     */
    fun showGameLimitDialog() {
        dismissAllDialogs()
        GameCommonDialogFragment.Builder()
            .title(getString(R.string.dialog_title_tip))
            .content(getString(R.string.dialog_content_game_limit))
            .leftVisible(false)
            .right(getString(R.string.dialog_button_know))
            .listener(object : GameCommonDialogFragment.DialogListener {
                override fun onLeftClick() {}
                override fun onRightClick() {
                    GameSdk.stopGame()
                    finish()
                }

                override fun onClose() {
                    super.onClose()
                    finish()
                }
            })
            .build()
            .showDialog(supportFragmentManager)
    }

    @Subscribe(
        tags = [Tag("drawer_exit_game")],
        thread = EventThread.MAIN_THREAD
    )
    /**
     * Bus subscriber for the drawer exit tag; it closes the drawer first so the exit dialog is not
     * hidden behind it.
     */
    fun onDrawerLayoutExitGameEvent(event: DrawerLayoutExitGameEvent) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        showExitDialog()
    }

    /**
     * Back opens the exit confirmation, and every other key is forwarded to the stream. The method
     * always returns true, so the activity's default key handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            return true
        }
        WLCGConfig.defaultOnKeyDown(keyCode, event)
        return true
    }

    /**
     * Key-ups, like key-downs, are always consumed after forwarding.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        WLCGConfig.defaultOnKeyUp(keyCode, event)
        return true
    }

    /**
     * Pad and mouse motion is forwarded to the stream and always consumed.
     */
    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        WLCGConfig.defaultOnGenericMotionEvent(event)
        return true
    }

    /**
     * The in-game menu that the stream raises (L1 + SELECT on a pad): picture level, the on-screen
     * controls (show or edit them), text to the game and exit.
     */
    private fun showGameSettingDialog() {
        val dialog = GameSettingDialog.newInstance()
        // Puts the account's mid on the exit item.
        dialog.setItemText(GameSettingDialog.USERID_EXIT, "ID ${AccountSession.getInstance().mid}")
        dialog.setOnGameSettingCallBack(object : OnGameSettingCallBack {
            override fun onShowGameControlClick() {
                // Toggles between VISIBLE and GONE, so hidden controls take no layout space.
                gameControls.visibility = if (gameControls.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

            // Calls setMOVE(true) on the overlay to enter its edit mode.
            override fun onCustomGameControlClick() = gameControls.setMOVE(true)

            override fun onDefinitionBitrateClick() = showBitrateDialog()

            override fun onGameInputTextClick() {
                val input = EditText(this@PlayGameActivity)
                AlertDialog.Builder(this@PlayGameActivity)
                    .setTitle(R.string.obrevo_game_menu_custom_input)
                    .setView(input)
                    .setPositiveButton(R.string.dialog_button_yes) { _, _ -> WLCGConfig.sendMSGToGame(input.text.toString()) }
                    .setNegativeButton(R.string.dialog_button_no, null)
                    .show()
            }

            override fun onGameExitClick() = showExitDialog()
        })
        dialog.show(supportFragmentManager, "game_setting")
    }

    private fun showBitrateDialog() {
        val levels = arrayOf(getString(R.string.play_low_clear), getString(R.string.play_high_clear), getString(R.string.play_ultra_clear))
        // Progress is zero-based and display levels start at 1, with a maximum progress of 2 for
        // the three labels. Example: displayLevel 3 starts at progress 2, labelled ultra clear.
        val dialog = SeekDialog.newInstantce(getString(R.string.play_choose_pic), "", GameConfig.displayLevel - 1, 2)
        dialog.setOnSeekDialogCallBack(object : OnSeekDialogCallBack {
            override fun currentMsg(progress: Int) = levels[progress]
            override fun contentMsg(progress: Int) = ""
            override fun onSeekChange(progress: Int) {}
            // Converts back to a one-based level, so progress 0 becomes level 1 and is applied by
            // the drawer fragment.
            override fun onSureClick(progress: Int) {
                (supportFragmentManager.findFragmentByTag(drawerFragmentTag) as GameDrawerFragment).showDisplayLevel(progress + 1)
            }
        })
        dialog.show(supportFragmentManager, "game_bitrate")
    }

    /**
     * The background countdown starts only when isCanReport is set, which onResume does, and never
     * while finishing. Resetting it stops a second onPause from restarting the countdown. Clearing
     * errorQueue here means onResume only replays results recorded while the page was in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        // Forwards the lifecycle change to the stream before the countdown decision below.
        WLCGConfig.onPause()
        if (!isFinishing && viewModel.canReport) {
            startBackgroundCountdown()
        }
        viewModel.canReport = false
        viewModel.ready = false
        viewModel.errorQueue.clear()
    }

    @Subscribe(
        tags = [Tag("game_alive")],
        thread = EventThread.MAIN_THREAD
    )
    /**
     * Bus subscriber for the game_alive tag; each event keeps the stream alive.
     */
    fun onReceiveKeyInputEvent(event: ConstructorMarker) {
        Timber.e("接受到其他页面的触摸事件:$event")
        keepGameAlive()
    }

    /**
     * Marks the page ready and reportable, consumes needDismissDialogs once and cancels the
     * background countdown. A timeout takes priority over queued errors. Otherwise only the last
     * queued entry is shown: 502 reopens the network dialog, and any other code reopens the error
     * dialog with its stored text. Because ready is already true, showErrorDialog does not queue
     * again, but showNetErrorDialog does, hence the clear afterwards.
     */
    override fun onResume() {
        super.onResume()
        WLCGConfig.onResume()
        viewModel.ready = true
        viewModel.canReport = true
        if (needDismissDialogs) {
            dismissAllDialogs()
            needDismissDialogs = false
        }
        billingTimer.cancel()
        if (backgroundTimedOut) {
            backgroundTimedOut = false
            showErrorDialog(
                getString(R.string.dialog_content_game_load_error_8),
                1024,
                "gameBackgroundTimeDown"
            )
            viewModel.errorQueue.clear()
        } else if (viewModel.errorQueue.isNotEmpty()) {
            val pair = viewModel.errorQueue.last()
            if (pair.second == 502) {
                showNetErrorDialog()
            } else {
                showErrorDialog(pair.first, pair.second, "")
            }
            viewModel.errorQueue.clear()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Restarting cancels any earlier countdown first. After 180000 ms (three minutes) in 1 s
     * ticks, onFinish does nothing if the page is ready again. Otherwise it flags the timeout,
     * sends the end request, stops billing and the stream, and empties the queue so that onResume
     * shows only the timeout dialog.
     */
    private fun startBackgroundCountdown() {
        billingTimer.cancel()
        billingTimer.start(
            180000,
            1000,
            object : CountDownHelper.Callback {
                override fun onFinish() {
                    if (viewModel.ready) {
                        return
                    }
                    backgroundTimedOut = true
                    viewModel.gameEndReq(viewModel.sessionId, viewModel.vendorId)
                    stopGame()
                    GameSdk.stopGame()
                    viewModel.errorQueue.clear()
                }

                override fun onTick(lastTime: Int) {
                    logError("切到后台： $lastTime")
                }
            }
        )
    }

    private fun keepGameAlive() {
        WLCGConfig.keepAliveForGame()
    }

    /**
     * Resume only closes the dialog, and exit finishes the page. No tag is used, so repeated calls
     * can stack dialogs.
     */
    private fun showExitDialog() {
        GameCommonDialogFragment.Builder()
            .title(getString(R.string.dialog_title_tip))
            .content(getString(R.string.dialog_content_exit_game))
            .right(getString(R.string.dialog_button_game_exit))
            .left(getString(R.string.dialog_button_game_resume))
            .listener(object : GameCommonDialogFragment.DialogListener {
                override fun onLeftClick() {
                }

                override fun onRightClick() {
                    finish()
                }
            })
            .build()
            .showDialog(supportFragmentManager)
    }

    /**
     * A new instance each time. startGameScreen's dismissAllDialogs is what clears it once frames
     * arrive.
     */
    private fun showLaunchDialog() {
        ContentDialog.newInstance(getString(R.string.dialog_content_game_launch))
            .showDialog(supportFragmentManager)
    }

    private fun updateNetInfoVisibility(isShow: Boolean?) {
        logError("isOpenNetViewLiveData : $isShow")
        binding.gameNetInfo.visibility = if (isShow!!) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Opens the drawer and tracks the floating-ball click.
     */
    private fun openDrawerFromFloatBall() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
        Tracker.instance.trackClick(
            "712.0.0.0.17333",
            "floatBall_0_0", "游戏页面"
        )
    }

    /**
     * Reports once per start and then resets the clock, so a later call does nothing until the
     * next first frame. Example: started at 10000 ms and called at 70000 ms gives 60000 ms.
     */
    fun reportGameScreenDuration() {
        if (gameScreenStartTime == 0L) {
            return
        }
        val duration = System.currentTimeMillis() - gameScreenStartTime
        Tracker.instance.trackDuration(
            "712.0.0.0.17906",
            pageName = "",
            duration_time = duration
        )
        gameScreenStartTime = 0L
    }

    /**
     * Posts RemoveNoticeEvent on the game_top_notice_clear bus tag.
     */
    fun clearTopNotice() {
        RxBus.get().post("game_top_notice_clear", RemoveNoticeEvent())
    }

    companion object {

        /**
         * Fragment tags used for lookups, so each tagged dialog or fragment can be found again
         * instead of being recreated.
         */
        const val drawerFragmentTag = "tag_fragment_drawer"
        const val topNoticeFragmentTag = "tag_fragment_top_notice"
        const val netErrorFragmentTag = "tag_net_error_fragment"
        const val exitFragmentTag = "tag_exit_fragment"
        const val gameErrorFragmentTag = "tag_game_error_fragment"
        const val gameTimeEmptyFragmentTag = "tag_game_time_empty_fragment"

        private const val shortTimeoutMs = 2 * 60 * 1000L
        private const val longTimeoutMs = 25 * 60 * 1000L

        const val statsIntervalMs = 2 * 1000L // 游戏网络状态信息刷新频率，单位 ms
        const val sdkParamsKey = "sdk_params"
        const val sdkSessionIdKey = "sdk_session_id"
        const val sdkVendorCodeKey = "sdk_vendor_code"
        /**
         * The message what-code shared only by showGameStatisticsData and mainHandler.
         */
        private const val netInfoMessage = 40000

        /**
         * Puts the three extras that initView reads, starts the page without a transition
         * animation and finishes the calling activity so this one replaces it.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            sdkParams: String,
            sessionId: String,
            vendorCode: String
        ) {
            val intent = Intent(activity, PlayGameActivity::class.java)
            intent.putExtra(sdkParamsKey, sdkParams)
            intent.putExtra(sdkSessionIdKey, sessionId)
            intent.putExtra(sdkVendorCodeKey, vendorCode)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
            activity.finish()
        }
    }
}
