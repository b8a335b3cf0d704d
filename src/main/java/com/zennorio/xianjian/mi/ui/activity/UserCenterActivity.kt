/*
 * Builds the user center screen. initData fills the nickname, id and avatar from AccountSession.
 * initView asks HomeViewModel for the user's resources and calls bindUserInfo each time its
 * LiveData emits, which switches the VIP, play-time and balance views between the VIP and non-VIP
 * layouts. The click listeners open the payment, consumption-record and help-center screens and
 * record each tap with Tracker. A tap counter on the poster image opens a test page.
 */
package com.zennorio.xianjian.mi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.account.login.AccountSession
import app.device.HelpCenterLauncher
import app.device.HomeBackgroundLoader
import app.ui.binding.UserCenterBinding
import e.d.a.tracking.Tracker
import e.d.a.ui.TimeFormatter
import com.zennorio.xianjian.mi.MiApplication
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.UserResourcesInfo
import com.zennorio.xianjian.mi.test.TestActivity
import com.zennorio.xianjian.mi.viewmodel.HomeViewModel
import com.welbenia.common.mvvm.BaseActivity
import timber.log.Timber
import lib.kit.view.click.ViewClickUtil
import java.text.SimpleDateFormat

class UserCenterActivity : BaseActivity<UserCenterBinding>() {

    companion object {

        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, UserCenterActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }

        private fun UserCenterActivity.bindUserInfo(it: UserResourcesInfo) {
            if (it.isVip()) {
                binding.openVipText.text = getString(R.string.home_vip_review)
                binding.vipIcon.setImageResource(R.drawable.icon_user_vip_light)
                val vipResourcesItem = it.getVipResources()
                vipResourcesItem?.apply {
                    // The expiry date is shown only for a positive timestamp. Zero or a negative
                    // value leaves vipLabelText as the layout set it.
                    if (expirationTimestamp > 0) {
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        // SimpleDateFormat formats a Long as epoch milliseconds in the device time
                        // zone, so 86_400_000 in UTC gives "1970-01-02".
                        val time = sdf.format(expirationTimestamp)
                        binding.vipLabelText.text = getString(R.string.home_vip_tip3, time)
                    }
                }
                val gameTimeResourcesItem = it.getGameTimeResources()
                // A VIP with no game-time item is shown "0" rather than a formatted duration.
                if (gameTimeResourcesItem == null) {
                    binding.exTimeText.text = "0"
                } else {
                    Timber.d(TimeFormatter.format(gameTimeResourcesItem.remainQuantity))
                    binding.exTimeText.text = TimeFormatter.format(gameTimeResourcesItem.remainQuantity)
                }
            } else {
                binding.openVipText.text = getString(R.string.home_open_vip_tip)
                // INVISIBLE hides the icon but keeps its space in the layout.
                binding.vipIcon.setVisibility(View.INVISIBLE)
                binding.vipLabelText.text = getString(R.string.user_vip_open_tip)
                binding.exTimeText.text = getString(R.string.home_vip_tip2)
            }
            // The balance is shown as its plain string form, with no formatting.
            binding.dbText.text = "${it.getDbBalance()}"
        }

        // Tapping the poster ten times opens the test page
        private fun onPosterClick(activity: UserCenterActivity, view: View) {
            // The count is kept on the activity and is not reset here. The tenth tap and every tap
            // after it start TestActivity.
            activity.clickCount++
            if (activity.clickCount >= 10) {
                TestActivity.start(activity)
            }
        }
    }

    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * The poster tap count belongs to this activity instance and starts again at 0 when the
     * activity is recreated.
     */
    var clickCount: Int = 0

    override fun initListener(savedInstanceState: Bundle?) {
        ViewClickUtil.setSafeClickListener(binding.backIcon) {
            // The zero transition here matches the one used in start, so the screen leaves without
            // animation.
            finish()
            overridePendingTransition(0, 0)
        }

        ViewClickUtil.setSafeClickListener(binding.openVipText) {
            PaymentActivity.start(this, PaymentActivity.TAB_FIRST)
            Tracker.instance.trackClick("712.0.0.0.17333", "userCenter_0_0", "用户中心", null)
        }

        ViewClickUtil.setSafeClickListener(binding.userDbContainer) {
            ConsumeRecordListActivity.start(this, ConsumeRecordListActivity.ConsumeType.DIAMOND)
            Tracker.instance.trackClick("712.0.0.0.17333", "userCenter_0_1", "用户中心", null)

        }

        ViewClickUtil.setSafeClickListener(binding.freeTimeContainer) {
            ConsumeRecordListActivity.start(this, ConsumeRecordListActivity.ConsumeType.TIME)
            Tracker.instance.trackClick("712.0.0.0.17333", "userCenter_0_2", "用户中心", null)
        }

        ViewClickUtil.setSafeClickListener(binding.feedbackContainer) {
            HelpCenterLauncher.openHelpCenter(MiApplication.INSTANCE, null)
            Tracker.instance.trackClick("712.0.0.0.17333", "userCenter_0_3", "用户中心", null)
        }

        binding.posterImage.setOnClickListener { onPosterClick(this, it) }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_user_center

    override fun initView(savedInstanceState: Bundle?) {
        HomeBackgroundLoader.loadHomeBackground(this, binding.posterImage)

        // The load is requested before observe is called. LiveData replays its latest value to a
        // new active observer, so a result set before observe is still delivered.
        homeViewModel.loadUserResources()

        homeViewModel.userResourcesLiveData.observe(
            this,
            Observer {
                bindUserInfo(it)
            }
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.nicknameText.text = AccountSession.getInstance().nickname
        // The user_mi_id string resource formats the account's mid.
        binding.userIdText.text =getString(R.string.user_mi_id,AccountSession.getInstance().mid)
        binding.avatar.setImageURI(AccountSession.getInstance().headImgUrl)
        Tracker.instance.trackView("712.0.0.0.17334", null, "用户中心", null)
    }

    override fun logPageDuration(duration: Long) {
        super.logPageDuration(duration)
        Tracker.instance.trackDuration("712.0.0.0.17330", null, "用户中心", null, duration)
    }
}
