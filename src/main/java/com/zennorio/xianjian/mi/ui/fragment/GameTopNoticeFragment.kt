/*
 * Turns billing heartbeat results from the activity-scoped PlayGameViewModel into slide-in banners
 * and activity dialogs during play. The observer in initView counts consecutive failures, stops
 * billing on a limit, an error streak or exhausted time, and otherwise decides between the
 * anti-addiction banner, a throttled remaining-minutes banner and a per-second countdown. The
 * countdown timer, the one-shot flags and the handler's delayed hides are shared between the
 * observer, the click listeners and the RxBus clear event, which cancels all of them at once.
 */
package com.zennorio.xianjian.mi.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.event.RemoveNoticeEvent
import com.zennorio.xianjian.mi.ui.activity.PaymentActivity
import com.zennorio.xianjian.mi.ui.activity.PlayGameActivity
import com.zennorio.xianjian.mi.viewmodel.PlayGameViewModel
import com.welbenia.common.mvvm.BaseFragment
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import app.device.CloudLogger
import app.ui.binding.TopNoticeBinding
import lib.kit.view.click.singleClick

class GameTopNoticeFragment : BaseFragment<TopNoticeBinding>() {

    private val playGameViewModel: PlayGameViewModel by activityViewModels()

    /**
     * Holds at most one countdown: each path that starts or shows a notice cancels the previous
     * timer first.
     */
    private var noticeTimer: CountDownTimer? = null
    /**
     * Both one-shot flags are only ever set to true here, so each notice appears at most once per
     * fragment instance.
     */
    private var wallowNoticeShown = false //防沉迷提醒
    private var lowTimeNoticeShown = false // 2分钟提醒
    private var lastTipTime: Long = 0 //上次显示剩余时长提示的时间
    private var errorCount: Int = 0

    override fun getLayoutId(savedInstanceState: Bundle?) = R.layout.fragment_game_top_notice

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        playGameViewModel.billingResult.observe(this) { result ->
            CloudLogger.log("GameBilling心跳接口返回: $result")
            if (!result.isSucceed) {
                // 防沉迷限制
                if (result.code == 5007) {
                    CloudLogger.log("防沉迷限制......")
                    (activity as? PlayGameActivity)?.showGameLimitDialog()
                    playGameViewModel.stopBilling()
                    return@observe
                }
                // Only consecutive failures count, since any success resets this to zero; the
                // error dialog appears on the third failure in a row.
                errorCount += 1
                if (errorCount >= 3) {
                    CloudLogger.log("接口三次错误......")
                    (activity as? PlayGameActivity)?.showErrorDialog(
                        getString(
                            R.string.dialog_content_resource_error,
                            result.code.toString()
                        ),
                        result.code,
                        "billing request error three times"
                    )
                    playGameViewModel.stopBilling()
                    return@observe
                }
            } else {
                errorCount = 0
            }
            // A failed result with fewer than three errors still falls through to the notice
            // checks when it carries data.
            val billing = result.data ?: return@observe
            // Bounds are exclusive and in milliseconds: 120000 shows the banner, while exactly
            // 60000 or 300000 does not; the banner hides itself after 10 seconds.
            if (60 * 1000 < billing.leftMillis && billing.leftMillis < 5 * 60 * 1000 && !wallowNoticeShown) {
                wallowNoticeShown = true
                CloudLogger.log("防沉迷限制提醒......")
                showNoticeView(binding.llNoticeWallowContainer)
                handler.postDelayed({
                    hideNoticeView(binding.llNoticeWallowContainer)
                }, 10000)
            }
            // When the host is not a PlayGameActivity, billing keeps running and the minute checks
            // below still run.
            if (billing.availablePlaySeconds <= 0) {
                CloudLogger.log("游戏时间耗尽......")
                if (activity is PlayGameActivity) {
                    (activity as PlayGameActivity).showTimeEmptyDialog(billing.message)
                    playGameViewModel.stopBilling()
                    return@observe
                }
            }
            // 游戏剩余时长提醒
            when (billing.availablePlayMinutes) {
                in 31..Int.MAX_VALUE -> {
                    cancelNoticeTimer()
                }

                5, 10, 30 -> {
                    CloudLogger.log("游戏剩余时长提示：${billing.availablePlayMinutes}......")
                    showRemainingTime(billing.availablePlayMinutes)
                }

                else -> {
                    val seconds = billing.availablePlaySeconds
                    if (seconds < 120 && !lowTimeNoticeShown) {
                        lowTimeNoticeShown = true
                        startCountdown(seconds)
                    }
                }
            }
        }
    }

    /**
     * Clears every notice on the RxBus tag; removing all handler callbacks also drops the pending
     * delayed hides, so visible banners are hidden here directly.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("game_top_notice_clear")])
    fun removeAllNoticeEvent(event: RemoveNoticeEvent) {
        noticeTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        if (binding.llNoticeContainer.visibility == View.VISIBLE) {
            hideNoticeView(binding.llNoticeContainer)
        }
        if (binding.llNoticeWallowContainer.visibility == View.VISIBLE) {
            hideNoticeView(binding.llNoticeWallowContainer)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Tapping the remaining-time banner also stops the countdown, so later ticks cannot reshow
        // it; tapping the anti-addiction banner only hides it.
        binding.llNoticeContainer.singleClick { hideNoticeContainer() }
        binding.tvPaymentRecharge.singleClick {
            activity?.let { PaymentActivity.start(it, 0) }
        }
        binding.llNoticeWallowContainer.singleClick {
            hideNoticeView(binding.llNoticeWallowContainer)
        }
    }

    override fun onRelease() {
        super.onRelease()
        cancelNoticeTimer()
    }

    private fun showRemainingTime(minutes: Int) {
        // Throttles the banner to one per three minutes; lastTipTime starts at 0, so the first
        // call always passes.
        if (System.currentTimeMillis() - lastTipTime < 3 * 60 * 1000) {
            return
        }
        lastTipTime = System.currentTimeMillis()
        // Stops a running countdown so its ticks cannot overwrite the minute text.
        cancelNoticeTimer()
        binding.tvRemainTime.text =
            getString(R.string.game_remain_time, "${minutes}分钟")
        showNoticeView(binding.llNoticeContainer)
        handler.postDelayed({ hideNoticeView(binding.llNoticeContainer) }, 5000)
    }

    private fun showNoticeView(view: View) {
        view.visibility = View.VISIBLE
        val showAnim = AnimationUtils.loadAnimation(context, R.anim.slide_from_right)
        view.startAnimation(showAnim)
    }

    /**
     * Visibility becomes GONE right after the slide-out animation starts, not when it ends.
     */
    private fun hideNoticeView(view: View) {
        val hideAnim = AnimationUtils.loadAnimation(context, R.anim.slide_to_right)
        view.startAnimation(hideAnim)
        view.visibility = View.GONE
    }

    private fun hideNoticeContainer() {
        val hideAnim = AnimationUtils.loadAnimation(context, R.anim.slide_to_right)
        binding.llNoticeContainer.startAnimation(hideAnim)
        binding.llNoticeContainer.visibility = View.GONE
        noticeTimer?.cancel()
        noticeTimer = null
    }

    private fun cancelNoticeTimer() {
        noticeTimer?.cancel()
        noticeTimer = null
    }

    fun startCountdown(duration: Long) {
        cancelNoticeTimer()
        // Seconds are converted to milliseconds with one tick per second; the banner stays hidden
        // until 60 seconds remain, so a 90-second countdown shows it after about 30 seconds.
        noticeTimer = object : CountDownTimer(duration * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished <= 60 * 1000) {
                    if (binding.llNoticeContainer.visibility != View.VISIBLE) {
                        showNoticeView(binding.llNoticeContainer)
                    }
                    binding.tvRemainTime.text =
                        getString(R.string.game_remain_time, "${millisUntilFinished / 1000}S")
                    CloudLogger.log("游戏剩余时长倒计时：${millisUntilFinished / 1000}S")
                }
            }

            // Ending the countdown stops billing and opens the time-empty dialog without a server
            // message, even if no heartbeat has reported zero seconds.
            override fun onFinish() {
                CloudLogger.log("游戏剩余时长倒计时结束")
                hideNoticeView(binding.llNoticeContainer)
                playGameViewModel.stopBilling()
                (activity as? PlayGameActivity)?.showTimeEmptyDialog()
            }
        }.apply {
            start()
        }
    }

    companion object {
        /**
         * Stores the given bundle, an empty one by default, as the fragment arguments.
         */
        @JvmStatic
        fun create(args: Bundle = Bundle()): GameTopNoticeFragment {
            return GameTopNoticeFragment().apply {
                arguments = args
            }
        }
    }
}
