/*
 * Hosts the home screen and moves the user through privacy consent, login, real-name check and
 * game launch by reacting to HomeViewModel LiveData. initData registers observers and requests the
 * system config. An agreement popup either asks for consent or goes straight to checkLoginState. A
 * login state of 1 asks the user to log in, and a state of 2 logs into the self-built server. The
 * returned resources then show either the real-name dialog or the user info card with the start
 * button, which runs startGameFlow. Dialog fields, retryCount and GameSession carry state between
 * these steps, and EventBus update events are received from initData until onReleased.
 */
package com.zennorio.xianjian.mi.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.zennorio.xianjian.mi.MiApplication
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.AgreementPopup
import com.zennorio.xianjian.mi.bean.GameStrategyInfo
import com.zennorio.xianjian.mi.bean.UserResourcesInfo
import com.zennorio.xianjian.mi.ui.dialog.GameCommonDialogFragment
import com.zennorio.xianjian.mi.ui.fragment.HomeUserInfoFragment
import com.zennorio.xianjian.mi.viewmodel.HomeViewModel
import com.welbenia.common.mmkv.PMMKV
import com.welbenia.common.mvvm.BaseActivity
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult
import app.account.AccountHelper
import app.account.ActionDialogFragment
import app.account.UserAgreementFragment
import app.ui.binding.MainActivityBinding
import app.gamesdk.GameSdk
import app.account.login.AccountSession
import app.session.GameSession
import app.update.ui.UpdateDialogFragment
import app.device.CloudLogger
import app.device.DeviceInfo
import app.view.dialog.AgreementDialog
import app.view.dialog.ConfirmDialog
import e.d.a.tracking.ExtraProvider
import e.d.a.tracking.Tracker
import e.d.a.ui.minutesToMillis
import e.d.a.ui.FileDownloader
import e.d.a.ui.NetworkUtils
import e.d.a.ui.TimeFormatter
import e.d.a.ui.ToastUtil
import lib.kit.view.click.singleClick
import app.update.event.UpdateDialogEvent
import app.update.event.UpdateExitEvent
import app.widget.dialog.base.DismissableDialogFragment
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class MainActivity :
    BaseActivity<MainActivityBinding>() {

    /**
     * Recreated each time showLoginDialog finds no visible login dialog; kept so the logged-in
     * branch can dismiss it.
     */
    private var loginDialog: UserAgreementFragment? = null
    /**
     * Built once on first use and then reused, so its listeners are set only once.
     */
    private var logoutDialog: ActionDialogFragment? = null
    /**
     * Counts config refetches in startGameFlow; it is reset to 0 on each start-button click, so
     * the retry limit applies per click.
     */
    private var retryCount = 0
    private val mHomeViewModel: HomeViewModel by viewModels()
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Only RESULT_OK is handled; any other result leaves the
     * real-name dialog open.
     */
    private val realNameLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 实名认证成功后 关闭实名弹窗，展示用户信息
                mRealNameDialog.dismiss()
                // Uses the latest resources already held by the view model, because the
                // verification result carries no user data.
                showLogoutBt()
                showUserInfoFragment(mHomeViewModel.selfServerResources.value)
            }
        }

    /**
     * A single lazy instance is shared by showRealNameDialog and the launcher callback, so the
     * callback can dismiss the same dialog that was shown.
     */
    private val mRealNameDialog by lazy { ConfirmDialog() }
    private val mAgreementDialog by lazy { AgreementDialog() }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        Timber.e("-----------initData-------------")
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // 刷新首页背景图片
        refreshHomeBackgroundImage()

        // Observers are registered before getSystemConfig so that values produced by that request
        // reach the handlers below.
        mHomeViewModel.loginStateLiveData.observe(this) { handleLoginState(it) }
        mHomeViewModel.selfServerResources
            .observe(this) { handleUserResources(it) }
        mHomeViewModel.gameStrategyLiveData
            .observe(this) { showTrialTime(it) }
        mHomeViewModel.agreementPopupLiveData
            .observe(this) { handlePrivacyPopup(it) }
        mHomeViewModel.getSystemConfig()
    }

    /**
     * 显示试玩时长
     */
    private fun showTrialTime(gameStrategyInfo: GameStrategyInfo) {
        // A remaining duration of zero or less takes the else branch and hides the trial label.
        val remainingTrialTime = minutesToMillis(gameStrategyInfo.remainingTrialDuration)
        if (remainingTrialTime > 0) {
            val trialTime = TimeFormatter.format(remainingTrialTime)
            binding.tvTrial.visibility = View.VISIBLE

            binding.tvTrial.text = getString(R.string.home_play_trial_time, trialTime)
        } else {
            binding.tvTrial.visibility = View.GONE
        }
    }

    /**
     * 校验用户资源信息，未实名时先弹出实名认证
     */
    private fun handleUserResources(data: UserResourcesInfo?) {
        // A null value is ignored and leaves the current UI unchanged.
        if (data != null) {
            // Only verified users get the logout button and info card; the others must pass the
            // real-name dialog first, and the launcher callback finishes that path.
            if (data.realName) {
                showLogoutBt()
                showUserInfoFragment(data)
            } else {
                CloudLogger.log("首页---实名认证")
                showRealNameDialog()
            }
        }
    }

    /**
     * Only states 1 and 2 are handled; any other value leaves the screen as it is.
     */
    private fun handleLoginState(loginState: Int) {
        when (loginState) {
            1 -> {
                CloudLogger.log("未登录过小米账号，弹出登录弹窗")
                showLoginDialog()
                // Hides the logout button and, through hideUserInfoCard, the info card and start
                // button, so a logged-out user cannot start a game.
                hideStartButton()
                hideUserInfoCard()
            }
            2 -> {
                CloudLogger.log("已经登录过了小米账号")
                loginDialog?.dismissAllowingStateLoss()
                // 有鉴权凭证 拉取自建服务账号信息
                if (!TextUtils.isEmpty(AccountSession.getInstance().getServiceToken())) {
                    mHomeViewModel.loginSelfServer()
                } else {
                    mHomeViewModel.loginByMiToken(this)
                }
            }
        }
    }

    private fun handlePrivacyPopup(agreementPopup: AgreementPopup) {
        AccountHelper.logAccountMessage("call onPrivateShowChange ${agreementPopup.needShow}")
        // When no popup is needed, login checking starts at once; otherwise it waits for the
        // positive button in showAgreementDialog.
        if (agreementPopup.needShow) {
            showAgreementDialog(agreementPopup)
        } else {
            mHomeViewModel.checkLoginState()
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        binding.llStartGame.singleClick {
            // Each click gives startGameFlow a fresh retry budget.
            retryCount = 0
            startGameFlow()
            Tracker.instance
                .trackClick("712.0.0.0.17333", "startGame_0_0", "主页")
        }
        binding.btLogout.singleClick {
            showLogoutDialog()
        }
    }

    override fun logPageDuration(duration: Long) {
        super.logPageDuration(duration)
        Tracker.instance
            .trackDuration(tip = "712.0.0.0.17330", pageName = "首页", duration_time = duration)
    }

    fun showLogoutDialog() {
        if (logoutDialog == null) {
            val dialog = ActionDialogFragment()
            dialog.negativeListener = {
                logoutDialog?.dismiss()
            }
            dialog.positiveListener = {
                mHomeViewModel.logout()
                logoutDialog?.dismiss()
            }
            logoutDialog = dialog
        }

        // An empty tag is used, so the dialog is not found again by tag; repeated calls reuse the
        // same instance.
        logoutDialog!!.show(supportFragmentManager, "")
    }


    private fun showLoginDialog() {
        // Avoids stacking a second login dialog when the login state is emitted again while one is
        // visible.
        if (loginDialog?.dialog?.isShowing == true) {
            return
        }
        val dialog = UserAgreementFragment()
        dialog.setListener(object : UserAgreementFragment.AgreementListener {
            override fun onUserAgreementClick() {
                openUserAgreementPage()
            }

            override fun onDisagreeClick() {
                // Both buttons refuse to log in while offline and reset the view model's login
                // retry count before calling loginMi; they differ only in the second argument, 1
                // here and 2 for agree.
                if (!NetworkUtils.isNetworkAvailable(MiApplication.INSTANCE.applicationContext)) {
                    ToastUtil.show(com.zennorio.xianjian.mi.R.string.network_offline_warning)
                    return
                }
                mHomeViewModel.loginRetryCount = 0
                mHomeViewModel.loginMi(this@MainActivity, 1)
                Tracker.instance
                    .trackClick("712.0.0.0.17333", "login_0_1", "主页")
            }

            override fun onAgreeClick() {
                if (!NetworkUtils.isNetworkAvailable(MiApplication.INSTANCE.applicationContext)) {
                    ToastUtil.show(com.zennorio.xianjian.mi.R.string.network_offline_warning)
                    return
                }
                mHomeViewModel.loginRetryCount = 0
                mHomeViewModel.loginMi(this@MainActivity, 2)
                Tracker.instance
                    .trackClick("712.0.0.0.17333", "login_0_0", "主页")
            }

            override fun onPrivacyPolicyClick() {
                openPrivacyPage()
            }
        })
        loginDialog = dialog
        dialog.show(supportFragmentManager, "")
        Tracker.instance
            .trackView("712.0.0.0.17331", "accountLogin_0_0", "主页")
    }

    /**
     * Confirm-only dialog: with no cancel button, the user can only go to verification.
     */
    private fun showRealNameDialog() {
        val dialog = mRealNameDialog
        dialog.titleResId = R.string.real_name_verify
        dialog.messageResId = R.string.real_name_content
        dialog.confirmButtonResId = R.string.go_to_verify
        dialog.isShowCancel = false
        dialog.confirmListener = {
            launchRealNameWebView()
        }
        dialog.show(supportFragmentManager, "")
    }

    private fun launchRealNameWebView() {
        val intent = Intent(this, RealNameWebViewActivity::class.java)
        realNameLauncher.launch(intent)
    }

    /**
     * showNow commits the fragment at once, so it is attached before bindResult hands it the
     * update data; a null result shows the dialog with nothing bound.
     */
    private fun showUpdateDialog(activity: FragmentActivity, data: KnightsSelfUpdateResult?) {
        val dialog = UpdateDialogFragment()
        dialog.showNow(activity.supportFragmentManager, "UpgradeDialog")
        if (data != null) {
            dialog.bindResult(data)
        }
    }

    /**
     * 展示用户信息卡片
     */
    fun showUserInfoFragment(resources: UserResourcesInfo?) {
        CloudLogger.log("首页---显示用户信息卡片")
        // The game SDK is initialised and the user id reported each time the card is requested,
        // even when the fragment already exists.
        GameSdk.initSdk()
        mHomeViewModel.reportUserId()

        binding.llStartGame.visibility = View.VISIBLE
        // The tag lookup keeps repeated resource emissions from adding duplicate info fragments;
        // commitAllowingStateLoss lets this run after state has been saved.
        if (supportFragmentManager.findFragmentByTag(USER_INFO_FRAGMENT_TAG) == null) {
            val homeUserInfoFragment = HomeUserInfoFragment.newInstance()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fl_userinfo_container, homeUserInfoFragment, USER_INFO_FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
        // From here on, tracking events carry the mid and carrier extras supplied by
        // CommonParamsProvider.
        Tracker.instance.setExtraProvider(CommonParamsProvider())
    }

    fun showLogoutBt() {
        binding.btLogout.visibility = View.VISIBLE
    }

    /**
     * Hides the logout button.
     */
    fun hideStartButton() {
        binding.btLogout.visibility = View.GONE
    }

    fun hideUserInfoCard() {
        // Removing the fragment by tag undoes showUserInfoFragment, and the start button is hidden
        // together with it.
        val findFragmentByTag = supportFragmentManager.findFragmentByTag(USER_INFO_FRAGMENT_TAG)
        if (findFragmentByTag != null) {
            supportFragmentManager.beginTransaction().remove(findFragmentByTag)
                .commitAllowingStateLoss()
        }
        binding.llStartGame.visibility = View.GONE
    }

    /**
     * Both agreement pages open in NoInteractH5Activity, with the URL passed under the "url"
     * extra.
     */
    fun openUserAgreementPage() {
        val intent = Intent(this, NoInteractH5Activity::class.java)
        intent.putExtra("url", AccountHelper.getUserAgreementUrl())
        startActivity(intent)
    }

    fun openPrivacyPage() {
        val intent = Intent(this, NoInteractH5Activity::class.java)
        intent.putExtra("url", AccountHelper.privacyPolicyUrl)
        startActivity(intent)
    }

    /**
     * 隐私政策
     * */
    private fun showAgreementDialog(data: AgreementPopup) {
        // Listeners are reassigned on each call, so the lazy dialog always acts through this
        // activity's current view model.
        mAgreementDialog.userAgreementAction = {
            openUserAgreementPage()
        }
        mAgreementDialog.privacyAction = {
            openPrivacyPage()
        }
        // Declining consent closes the home screen entirely.
        mAgreementDialog.negativeListener = {
            finish()
            Tracker.instance
                .trackClick("712.0.0.0.17336", "windowsPos_0_0", "主页")
        }
        // Stores the consent flag under "sp_agreement_is_agreed" before continuing to the login
        // check, so consent is saved even if the later steps fail.
        mAgreementDialog.positiveListener = {
            PMMKV.instance
                .getDefaultStore()
                ?.encode("sp_agreement_is_agreed", true)
            mAgreementDialog.dismiss()
            mHomeViewModel.checkLoginState()
            Tracker.instance
                .trackClick("712.0.0.0.17336", "windowsPos_0_1", "主页")
        }
        mAgreementDialog.show(supportFragmentManager, "")
        Tracker.instance
            .trackView("712.0.0.0.17335", "privacyWindows_0_0", "主页")
    }

    /**
     * 启动游戏流程：获取gameId后进入游戏加载页
     */
    fun startGameFlow() {
        // 如果sdk参数为空，重新请求一次配置再尝试启动游戏
        if (TextUtils.isEmpty(GameSdk.getSdkConfig())) {
            // With no SDK config, a click triggers up to three refetches, taking retryCount from 0
            // to 1, 2 and 3; the next pass sees 3, which is above 2, and shows the error.
            if (retryCount > 2) {
                val errorContent =
                    getString(com.zennorio.xianjian.mi.R.string.dialog_content_game_load_error_9)
                showLoadError(errorContent, -1, "蔚领相关参数获取失败")
                return
            }
            // The flow starts again only when the config request succeeds with a non-null vendor
            // list; other outcomes end the flow without a dialog.
            retryCount++
            mHomeViewModel.getSystemConfig().observe(this) { result ->
                if (result.isSucceed) {
                    val data = result.data
                    if (data != null) {
                        val vendorConfigList = data.vendorConfigList
                        if (vendorConfigList != null) {
                            mHomeViewModel.applyVendorConfig(vendorConfigList)
                            startGameFlow()
                        }
                    }
                }
            }
            return
        }

        // This step is reached only once the SDK config is present.
        val gameId = GameSession.gameId
        if (TextUtils.isEmpty(gameId)) {
            // 如果gameId为空，重新获取一次列表
            mHomeViewModel.getGameList().observe(this) { result ->
                if (result.isSucceed) {
                    val data = result.data
                    if (data != null) {
                        // Only the first game in the list is used; a failed request, null data or
                        // an empty list all fall through to the error dialog.
                        val gameInfo = data.firstOrNull()
                        if (gameInfo != null) {
                            GameSession.gameInfo = gameInfo
                            GameLoadingActivity.start(this)
                            CloudLogger.log("启动游戏-------${GameSession.gameId}")
                            return@observe
                        }
                    }
                }
                // The error text embeds result.toString(), so the dialog shows the raw result.
                val errorContent =
                    getString(com.zennorio.xianjian.mi.R.string.dialog_content_game_load_error_1, result.toString())
                showLoadError(errorContent, result.code, result.message)
            }
        } else {
            // 如果gameId存在，直接启动GameLoadingActivity
            GameLoadingActivity.start(this)
            CloudLogger.log("启动游戏-------gameId:${GameSession.gameId}")
        }
    }

    /**
     * Other fragment dialogs are dismissed first so the error dialog is not hidden behind them.
     */
    private fun showLoadError(
        message: String,
        errorCode: Int,
        errorDetail: String?
    ) {
        dismissFragmentDialogs()
        GameCommonDialogFragment.Builder()
            .title(getString(com.zennorio.xianjian.mi.R.string.dialog_title_load_error))
            .content(message)
            .leftVisible(false)
            .right(getString(R.string.dialog_button_know))
            .listener(CommonDialogCloseListener())
            .build()
            .showDialog(supportFragmentManager)
    }

    /**
     * Both callbacks do nothing, so the single button simply closes the dialog.
     */
    class CommonDialogCloseListener :
        GameCommonDialogFragment.DialogListener {
        override fun onLeftClick() {
            // nothing
        }

        override fun onRightClick() {
            // nothing
        }
    }

    /**
     * 关闭所有继承DismissableDialogFragment的弹窗
     */
    private fun dismissFragmentDialogs() {
        // Exceptions thrown while dismissing are swallowed, so showLoadError still goes on to show
        // its dialog.
        try {
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is DismissableDialogFragment) {
                    // 弹窗未显示 直接返回
                    if (!fragment.isShowing()) {
                        return@forEach
                    }
                    // 弹窗已显示 用dismissAllowingStateLoss，防止刚好处于onSaveInstanceState之后
                    fragment.dismissAllowingStateLoss()
                }
            }
        } catch (_: Exception) {
        }
    }


    /**
     * 根据缓存的背景资源地址，刷新首页背景图片
     */
    private fun refreshHomeBackgroundImage() {
        CloudLogger.log("refreshHomeBackgroundImage")
        // A missing key decodes to -1, so only a stored type of 0 leads to a custom background.
        val updateType =
            PMMKV.instance.getDefaultStore()?.decodeInt("sp_home_page_res_type", -1)
        if (updateType == 0) {
            val homePageResUrl =
                PMMKV.instance.getDefaultStore()?.decodeString("sp_home_page_res_url")
            if (TextUtils.isEmpty(homePageResUrl)) {
                return
            }
            // The image is read from the "res" folder of app-specific external storage, under a
            // file name derived from the cached URL; if the file does not exist, the layout's
            // default background stays.
            val externalFilesDir = getExternalFilesDir("res")
            if (externalFilesDir != null) {
                val image =
                    externalFilesDir.absolutePath + File.separator + FileDownloader.fileNameFromUrl(homePageResUrl!!)
                val file = File(image)
                if (file.exists()) {
                    // Glide is bound to the application context, so the load is not tied to this
                    // activity's lifecycle.
                    Glide.with(MiApplication.INSTANCE)
                        .load(file)
                        .error(R.drawable.bg_home_game_default)
                        .placeholder(R.drawable.bg_home_game_default)
                        .into(binding.ivBg)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.e("newConfig: " + newConfig)
        // The background is reloaded only when the new orientation is landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            refreshHomeBackgroundImage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(t: UpdateDialogEvent?) {
        // Only events keyed "first_show_update_dialog" open the update dialog; null events and
        // other keys are ignored.
        if (t != null && t.updateKey == "first_show_update_dialog") {
            showUpdateDialog(this, t.updateResult)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEventMainThread(t: UpdateExitEvent?) {
        finish()
    }

    override fun onReleased() {
        // Unregisters from EventBus here, matching the registration in initData.
        super.onReleased()
        // EventBus解除注册
        EventBus.getDefault().unregister(this)
    }


    companion object {
        /**
         * Shared by showUserInfoFragment and hideUserInfoCard so that the add and the remove
         * target the same fragment.
         */
        private const val USER_INFO_FRAGMENT_TAG = "tag_fragment_userinfo"
    }

    class CommonParamsProvider : ExtraProvider {
        /**
         * A new list is built on every call, so the values reflect the current account and SIM
         * operator at the time of each tracking event.
         */
        override fun getExtras(): List<Pair<String, String>> {
            val extras = ArrayList<Pair<String, String>>()
            extras.add(Pair("mid", AccountSession.getInstance().getMid()))
            extras.add(Pair("carrier", DeviceInfo.getSimOperatorName(MiApplication.INSTANCE)))
            return extras
        }

    }
}
