/*
 * Runs the in-game side drawer: it shows the user's name, avatar, VIP free time, diamond balance
 * and per-minute price, and offers a network switch, three picture-quality buttons, help, recharge
 * and exit. Balance and price come from HomeViewModel LiveData, loaded in initData and reloaded by
 * refreshUserData, while drawer actions go out through PlayGameViewModel, RxBus posts and the
 * default MMKV store. The picture level is kept in step across the selected button, GameConfig,
 * the "display_level" key and the SDK bitrate. Most actions also post a "game_alive" event and
 * send a tracking click.
 */
package com.zennorio.xianjian.mi.ui.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.DrawerLayoutExitGameEvent
import com.zennorio.xianjian.mi.bean.GameStrategyInfo
import com.zennorio.xianjian.mi.bean.UserResourcesInfo
import com.zennorio.xianjian.mi.config.GameConfig
import app.ui.binding.FragmentGameDrawerBinding
import app.account.login.AccountSession
import com.zennorio.xianjian.mi.ui.activity.PaymentActivity
import com.zennorio.xianjian.mi.ui.dialog.GameCommonDialogFragment
import app.device.HelpCenterLauncher
import app.gamesdk.GameSdk
import com.zennorio.xianjian.mi.viewmodel.HomeViewModel
import com.zennorio.xianjian.mi.viewmodel.PlayGameViewModel
import com.welbenia.common.mmkv.PMMKV
import com.welbenia.common.mvvm.BaseFragment
import e.d.a.tracking.Tracker
import e.d.a.ui.ConstructorMarker
import e.d.a.ui.TimeFormatter
import com.hwangjr.rxbus.RxBus
import lib.kit.view.click.ViewClickUtil
import timber.log.Timber

class GameDrawerFragment : BaseFragment<FragmentGameDrawerBinding>() {

    /**
     * Scoped to the host activity, so the play screen and this drawer share the same loading flag
     * and canReport value.
     */
    private val playGameViewModel by activityViewModels<PlayGameViewModel>()
    private val homeViewModel by activityViewModels<HomeViewModel>()

    /**
     * Per-minute price used by both tip dialogs; it stays 10 until a strategy with a positive
     * price arrives.
     */
    private var tokenCostPerMinute = 10

    companion object {

        @JvmStatic
        fun create(args: Bundle = Bundle()): GameDrawerFragment {
            // The caller's bundle becomes the arguments; by default it is an empty one.
            val homePageFragment = GameDrawerFragment()
            homePageFragment.arguments = args
            return homePageFragment
        }
    }

    /**
     * Clears all three level buttons back to half-white, so a caller can then select exactly one.
     */
    private fun resetLevelButtons() {
        binding.ultraClearText.isSelected = false
        binding.ultraClearText.setTextColor(resources.getColor(R.color.color_white_p50))
        binding.highClearText.isSelected = false
        binding.highClearText.setTextColor(resources.getColor(R.color.color_white_p50))
        binding.lowClearText.isSelected = false
        binding.lowClearText.setTextColor(resources.getColor(R.color.color_white_p50))
    }

    private fun updateTokenPrice(info: GameStrategyInfo) {
        // A zero or negative price falls back to 10, so a strategy with price 0 leaves the dialogs
        // saying 10.
        if (info.tokenCostPerMinute <= 0) {
            tokenCostPerMinute = 10
        } else {
            tokenCostPerMinute = info.tokenCostPerMinute
        }
        binding.consumeUnitText.text =
            getString(R.string.cloud_diamonds_price, info.tokenCostPerMinute.toString())
    }

    private fun updateUserResources(info: UserResourcesInfo) {
        // VIP users see their remaining game time, formatted by TimeFormatter; other users see a
        // prompt to open VIP instead.
        if (info.isVip()) {
            binding.vipIcon.setImageResource(R.drawable.icon_user_vip_light)
            val item = info.getGameTimeResources()
            if (item != null) {
                Timber.d(TimeFormatter.format(item.remainQuantity))
                binding.vipFreetimeText.text =
                    getString(R.string.vip_card_time, TimeFormatter.format(item.remainQuantity))

            } else {
                // A VIP user with no game-time resource gets "0" rather than a formatted duration.
                binding.vipFreetimeText.text = getString(R.string.vip_card_time, "0")
            }
        } else {
            binding.vipIcon.setImageResource(R.drawable.icon_user_vip_gray)
            binding.vipFreetimeText.text = getString(R.string.user_vip_open_tip)
        }

        // The diamond balance is written in both branches, whatever the VIP state.
        binding.diamondNumText.text = info.getDbBalance().toString()
    }

    /**
     * Keeps the in-memory GameConfig value and the persisted "display_level" key in step, and
     * sets the stream's bitrate for the level. The persisted write is skipped when no default MMKV
     * instance exists.
     */
    private fun saveDisplayLevel(level: Int) {
        GameConfig.displayLevel = level
        PMMKV.instance.getDefaultStore()?.encode("display_level", level)
        GameSdk.setBitrateLevel(level)
    }


    private fun showDiamondTipDialog() {
        // The left button is hidden, so the dialog shows a single acknowledge button; the text
        // uses the field, not the latest strategy directly.
        GameCommonDialogFragment.Builder().title(getString(R.string.dialog_title_diamond_tip))
            .content(getString(R.string.intro_diamond, tokenCostPerMinute.toString()))
            .leftVisible(false)
            .left(getString(R.string.dialog_button_game_exit))
            .right(getString(R.string.dialog_button_know))
            .build().show(childFragmentManager)
    }

    private fun showVipTimeTipDialog() {
        GameCommonDialogFragment.Builder().title(getString(R.string.dialog_title_viptime_tip))
            .content(getString(R.string.intro_vip_time, tokenCostPerMinute.toString()))
            .leftVisible(false)
            .left(getString(R.string.dialog_button_game_exit))
            .right(getString(R.string.dialog_button_know))
            .build().show(childFragmentManager)
    }

    fun postGameAlive() {
        // Posted under the "game_alive" tag after drawer interactions so listeners elsewhere can
        // see the player is still active.
        RxBus.get().post("game_alive", ConstructorMarker())
    }

    /**
     * Public reload of both data sets; the results reach the screen through the observers
     * registered in initData, not through this call.
     */
    fun refreshUserData() {
        homeViewModel.loadGameStrategy()
        homeViewModel.loadUserResources()

        Tracker.instance.trackView(
            "712.0.0.0.17334",
            pageName = "游戏菜单"
        )
    }

    override fun initListener(bundle: Bundle?) {
        // The checked state both drives PlayGameViewModel.loading and is stored under
        // "open_net_view", which initView reads back on the next open.
        binding.netSwitch.setOnCheckedChangeListener { _, isChecked ->
            playGameViewModel.loading.postValue(isChecked)
            PMMKV.instance.getDefaultStore()?.encode("open_net_view", isChecked)
            postGameAlive()

            Tracker.instance.trackClick(
                "712.0.0.0.17333",
                "gameService_1_0",
                "游戏菜单"
            )
        }

        binding.feedbackLayout.setOnClickListener {
            // Cleared before leaving the game screen for the help center.
            playGameViewModel.canReport = false
            HelpCenterLauncher.openHelpCenter(activity, null)
            postGameAlive()

            Tracker.instance.trackClick(
                "712.0.0.0.17333",
                "gameService_2_0",
                "游戏菜单"
            )
        }

        // display levels: 1 = low, 2 = high, 3 = ultra
        ViewClickUtil.setSafeClickListener(binding.lowClearText) {
            resetLevelButtons()

            binding.lowClearText.isSelected = true
            binding.lowClearText.setTextColor(Color.WHITE)

            // Each level click goes through resetLevelButtons first, so only the clicked button
            // stays selected before the level is saved.
            saveDisplayLevel(1)
            postGameAlive()
            Tracker.instance.trackClick(
                "712.0.0.0.17333",
                "gameService_1_1",
                "游戏菜单"
            )
        }

        ViewClickUtil.setSafeClickListener(binding.highClearText) {
            resetLevelButtons()

            binding.highClearText.isSelected = true
            binding.highClearText.setTextColor(Color.WHITE)
            saveDisplayLevel(2)
            postGameAlive()
            Tracker.instance.trackClick(
                "712.0.0.0.17333",
                "gameService_1_1",
                "游戏菜单"
            )
        }

        ViewClickUtil.setSafeClickListener(binding.ultraClearText) {
            resetLevelButtons()

            binding.ultraClearText.isSelected = true
            binding.ultraClearText.setTextColor(Color.WHITE)
            saveDisplayLevel(3)
            postGameAlive()
            Tracker.instance.trackClick(
                "712.0.0.0.17333",
                "gameService_1_1",
                "游戏菜单"
            )

        }

        ViewClickUtil.setSafeClickListener(binding.exitGameText) {
            // The drawer does not end the game itself; it posts a DrawerLayoutExitGameEvent on the
            // "drawer_exit_game" tag for a subscriber to handle.
            RxBus.get().post("drawer_exit_game", DrawerLayoutExitGameEvent())
            postGameAlive()
        }

        ViewClickUtil.setSafeClickListener(binding.consumeUnitText) {
            // Tapping the price label explains the per-minute diamond cost.
            showDiamondTipDialog()
            postGameAlive()

            Tracker.instance.trackClick(
                "712.0.0.0.17333",
                "gameService_0_0",
                "游戏菜单"
            )
        }

        ViewClickUtil.setSafeClickListener(binding.vipFreetimeText) {
            // Tapping the VIP time label explains how VIP free time is spent.
            showVipTimeTipDialog()
            postGameAlive()

            Tracker.instance.trackClick(
                "712.0.0.0.17333",
                "gameService_0_2",
                "游戏菜单"
            )
        }

        ViewClickUtil.setSafeClickListener(binding.paymentRechargeText) {
            // Set before the activity check, so it is cleared even when the fragment is detached
            // and no payment screen opens.
            playGameViewModel.canReport = false
            activity?.let {
                // The alive post and click tracking happen only when an activity is present.
                PaymentActivity.start(it, 1)

                postGameAlive()


                Tracker.instance.trackClick(
                    "712.0.0.0.17333",
                    "gameService_0_1",
                    "游戏菜单"
                )
            }
        }

    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.fragment_game_drawer
    }

    override fun initData(bundle: Bundle?) {
        // The loads start before the observers are attached; LiveData still hands each observer
        // its latest value once the fragment is active.
        homeViewModel.loadGameStrategy()
        homeViewModel.loadUserResources()

        // Observers are bound to the fragment's own lifecycle and rerun the update on every new
        // strategy or resource value.
        homeViewModel.gameStrategyLiveData.observe(this) {
            updateTokenPrice(it)
        }

        homeViewModel.userResourcesLiveData.observe(this) {
            updateUserResources(it)
        }
    }

    override fun initView(bundle: Bundle?) {
        // Defaults to true both when the key is absent and, through the elvis below, when there is
        // no default store.
        val openNetValue = PMMKV.instance.getDefaultStore()?.decodeBool("open_net_view", true)

        val open =
            openNetValue ?: true
        binding.netSwitch.isChecked = open
        // The loading flag is set from storage here so the play screen matches the switch before
        // any toggle.
        playGameViewModel.loading.postValue(open)
        binding.nameText.text = AccountSession.getInstance().nickname
        binding.avatarView.setImageURI(AccountSession.getInstance().headImgUrl)

        // A missing key or missing store both give level 3, the ultra-clear button.
        val displayLevel: Int =
            PMMKV.instance.getDefaultStore()?.decodeInt("display_level", 3)
                ?: 3

        Timber.e("displayLevel:$displayLevel")
        showDisplayLevel(displayLevel)
    }

    /** Selects the level's button and saves the level; the play screen's menu sets its level here. */
    fun showDisplayLevel(displayLevel: Int) {
        resetLevelButtons()
        // Any value outside 1 to 3 leaves all buttons cleared, yet it is still saved below.
        when (displayLevel) {
            1 -> {
                binding.lowClearText.setTextColor(Color.WHITE)
                binding.lowClearText.isSelected = true
            }
            2 -> {
                binding.highClearText.setTextColor(Color.WHITE)
                binding.highClearText.isSelected = true
            }
            3 -> {
                binding.ultraClearText.setTextColor(Color.WHITE)
                binding.ultraClearText.isSelected = true
            }
        }

        // Writes the level back so that GameConfig.displayLevel matches storage from the first
        // display. On a fresh install this stores 3.
        saveDisplayLevel(displayLevel)
    }


}
