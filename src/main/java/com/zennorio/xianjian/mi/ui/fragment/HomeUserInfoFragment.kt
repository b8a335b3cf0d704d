/*
 * Shows the signed-in user's VIP state, remaining game time and balance on the home screen, using
 * data from the activity-scoped HomeViewModel. Each onResume asks the view model to reload
 * resources and game strategy. The observers registered in initView then redraw the panel through
 * bindUserInfo and refresh tokenCostPerMinute. That cost is read only when a tip dialog is built,
 * so a dialog opened before the strategy arrives shows the default of 10. Taps on the labels open
 * PaymentActivity with argument 1 or 0, open the user center, or show one of the two tip dialogs.
 */
package com.zennorio.xianjian.mi.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.account.login.AccountSession
import app.ui.binding.HomeUserInfoBinding
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.GameStrategyInfo
import com.zennorio.xianjian.mi.bean.UserResourcesInfo
import com.zennorio.xianjian.mi.ui.activity.PaymentActivity
import com.zennorio.xianjian.mi.ui.activity.UserCenterActivity
import com.zennorio.xianjian.mi.ui.dialog.GameCommonDialogFragment
import com.zennorio.xianjian.mi.viewmodel.HomeViewModel
import com.welbenia.common.mvvm.BaseFragment
import e.d.a.ui.TimeFormatter
import lib.kit.view.click.ViewClickUtil
import timber.log.Timber
import java.text.SimpleDateFormat

class HomeUserInfoFragment : BaseFragment<HomeUserInfoBinding>() {

    /**
     * Per-minute cost inserted into both tip dialogs; it starts at 10 and is replaced by
     * updateTokenCost whenever gameStrategyLiveData emits.
     */
    private var tokenCostPerMinute = 10

    /**
     * activityViewModels scopes the instance to the host activity, so fragments in the same
     * activity share it.
     */
    private val viewModel by activityViewModels<HomeViewModel>()


    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle = Bundle()): HomeUserInfoFragment {
            val fragment = HomeUserInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.fragment_home_userinfo
    }

    /**
     * Reloading on every resume means a return from PaymentActivity or UserCenterActivity triggers
     * fresh loads; the results reach the views only through the observers set in initView.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadUserResources()
        viewModel.loadGameListAndResource()
    }

    @SuppressLint("SimpleDateFormat")
    override fun initView(savedInstanceState: Bundle?) {
        // Each emission redraws the panel or updates the cost; nothing is drawn until the first
        // value is posted.
        viewModel.userResourcesLiveData.observe(this, this::bindUserInfo)
        viewModel.gameStrategyLiveData.observe(this, this::updateTokenCost)
    }

    private fun updateTokenCost(strategyInfo: GameStrategyInfo) {
        // Fall back to 10 when the server sends no positive cost
        tokenCostPerMinute = strategyInfo.tokenCostPerMinute.takeIf { it > 0 } ?: 10
    }

    private fun showDiamondTipDialog() {
        GameCommonDialogFragment.Builder()
            .title(getString(R.string.dialog_title_diamond_tip))
            .content(getString(R.string.intro_diamond, tokenCostPerMinute.toString()))
            .leftVisible(false)
            .left(getString(R.string.dialog_button_game_exit))
            .right(getString(R.string.dialog_button_know))
            .build()
            .show(childFragmentManager)
    }

    private fun showVipTimeDialog() {
        GameCommonDialogFragment.Builder()
            .title(getString(R.string.dialog_title_viptime_tip))
            .content(getString(R.string.intro_vip_time, tokenCostPerMinute.toString()))
            .leftVisible(false)
            .left(getString(R.string.dialog_button_game_exit))
            .right(getString(R.string.dialog_button_know))
            .build()
            .show(childFragmentManager)
    }

    private fun bindUserInfo(resourcesInfo: UserResourcesInfo) {
        // The two branches set genderText and extraTextOne to opposite visibilities, so a change
        // of VIP state between loads swaps which prompt shows.
        if (resourcesInfo.isVip()) {
            binding.extraTextOne.text = getString(R.string.home_vip_review)
            binding.extraTextOne.visibility = View.VISIBLE
            binding.avatarBackground.setImageResource(R.drawable.icon_user_vip_light)
            binding.genderText.visibility = View.INVISIBLE
            // A missing, zero or negative expiry skips this block, leaving extraTextTwo with
            // whatever text it already had.
            resourcesInfo.getVipResources()?.expirationTimestamp?.takeIf { it > 0 }?.let {
                val timeFmt =
                    SimpleDateFormat("yyyy-MM-dd").format(resourcesInfo.getVipResources()?.expirationTimestamp)
                binding.extraTextTwo.text = getString(R.string.home_vip_tip3, timeFmt)
            }
            // With no game-time record the label shows "0" instead of a formatted duration.
            if (resourcesInfo.getGameTimeResources() == null) {
                binding.idText.text = "0"
            } else {
                Timber.d(TimeFormatter.format(resourcesInfo.getGameTimeResources()!!.remainQuantity))
                binding.idText.text = TimeFormatter.format(resourcesInfo.getGameTimeResources()!!.remainQuantity)
            }
        } else {
            binding.genderText.text = getString(R.string.home_open_vip_tip)
            binding.genderText.visibility = View.VISIBLE
            binding.extraTextOne.visibility = View.INVISIBLE
            binding.avatarBackground.setImageResource(R.drawable.icon_user_vip_gray)
            binding.extraTextTwo.text = getString(R.string.user_vip_open_tip)
            binding.idText.text = getString(R.string.home_vip_tip2)
        }
        // The balance is shown in both branches, and tapping it opens the diamond tip dialog.
        binding.nameText.text = resourcesInfo.getDbBalance().toString()
    }

    /**
     * Every handler checks activity?.let, so a click that arrives while the fragment is detached
     * does nothing.
     */
    override fun initListener(savedInstanceState: Bundle?) {
        ViewClickUtil.setSafeClickListener(binding.descText) {
            activity?.let { PaymentActivity.start(it, 1) }

        }
        ViewClickUtil.setSafeClickListener(binding.genderText) {
            activity?.let { PaymentActivity.start(it, 0) }

        }
        ViewClickUtil.setSafeClickListener(binding.extraTextOne) {
            activity?.let { PaymentActivity.start(it, 0) }

        }
        ViewClickUtil.setSafeClickListener(binding.avatarView) {
            activity?.let { UserCenterActivity.start(it) }

        }
        ViewClickUtil.setSafeClickListener(binding.extraTextTwo) {
            activity?.let { PaymentActivity.start(it, 0) }

        }
        ViewClickUtil.setSafeClickListener(binding.idText) {
            activity?.let { showVipTimeDialog() }
        }

        ViewClickUtil.setSafeClickListener(binding.nameText) {
            activity?.let { showDiamondTipDialog() }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Nickname and avatar come from AccountSession and are set once here, unlike the resource
        // data, which reloads on each resume.
        binding.levelText.text = AccountSession.getInstance().nickname
        binding.avatarView.setImageURI(AccountSession.getInstance().headImgUrl)

        ViewClickUtil.expandTouchArea(binding.descText, 10)
    }


}
