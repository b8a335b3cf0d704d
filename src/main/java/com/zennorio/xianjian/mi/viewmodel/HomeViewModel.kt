/*
 * Drives the home screen's login, content loading and agreement-popup state through LiveData
 * fields that the UI observes. loginMi picks an account store and marks the user logged in once an
 * account is present. loginByMiToken fetches a service token, passes it through loginGC and ends
 * in loginSelfServer, which publishes resources or falls back to STATE_LOGIN_REQUIRED. Each
 * network method launches in viewModelScope and runs its API call on Dispatchers.IO. A thrown
 * error is turned into a failed ResponseResult through ApiException, and the result is handled
 * back on the main thread. getSystemConfig feeds the launch-page cache, the agreement popup and
 * GameSdk keys, keeping markers in the default PMMKV store.
 */
package com.zennorio.xianjian.mi.viewmodel

import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zennorio.xianjian.mi.MiApplication
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.AgreementPopup
import com.zennorio.xianjian.mi.bean.GameInfo
import com.zennorio.xianjian.mi.bean.GameStrategyInfo
import com.zennorio.xianjian.mi.bean.LaunchPage
import com.zennorio.xianjian.mi.bean.SdkKeyParameter
import com.zennorio.xianjian.mi.bean.SystemConfig
import com.zennorio.xianjian.mi.bean.UserResourcesInfo
import com.zennorio.xianjian.mi.protocol.http.ApiException
import com.zennorio.xianjian.mi.protocol.http.ResponseResult
import com.welbenia.common.mmkv.PMMKV
import com.xiaomi.passport.accountmanager.MiAccountManager
import app.account.AccountHelper
import app.account.ServiceTokenTask
import app.session.GameSession
import app.account.login.AccountSession
import app.account.login.LoginResponse
import app.account.login.LoginTask
import app.network.ApiClient
import app.gamesdk.GameSdk
import e.d.a.ui.FileDownloader
import e.d.a.ui.ToastUtil
import e.d.a.viewmodel.BaseViewModel
import app.update.DownloadModule
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class HomeViewModel : BaseViewModel() {

    /**
     * The public var starts as this same object, so setting either one reaches the same observers
     * until the var is reassigned.
     */
    private val userResourcesSource = MutableLiveData<UserResourcesInfo>()
    var userResourcesLiveData: MutableLiveData<UserResourcesInfo> = userResourcesSource
    private val gameStrategySource = MutableLiveData<GameStrategyInfo>()
    var gameStrategyLiveData: MutableLiveData<GameStrategyInfo> = gameStrategySource
    /**
     * Holds one of the companion STATE_ values. Writes use setValue, so they must run on the main
     * thread.
     */
    val loginStateLiveData = MutableLiveData<Int>()
    /**
     * Filled only by a successful self-server login. It is kept apart from userResourcesLiveData,
     * which loadUserResources fills.
     */
    var selfServerResources = MutableLiveData<UserResourcesInfo>()
    /**
     * Created on first use, so the account manager is fetched only when a login path needs it.
     */
    private val miAccountManager: MiAccountManager by lazy { MiAccountManager.get(MiApplication.INSTANCE) }
    var agreementPopupLiveData = MutableLiveData<AgreementPopup>()
    /**
     * Runs launch-page downloads one at a time off the main thread. It is shut down in onCleared,
     * after which further execute calls are rejected.
     */
    private val singleThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    override fun onCleared() {
        super.onCleared()
        singleThreadPool.shutdown()
    }

    /**
     * Exchanges the Mi id and service token through LoginTask. The callback is moved onto the UI
     * thread because it sets LiveData with setValue. Only a non-null result with code 0 goes on to
     * loginSelfServer; anything else asks for login again and shows the failure toast.
     */
    private fun loginGC(activity: Activity, mid: String, token: String) {
        AccountHelper.logAccountMessage("call loginGC")
        LoginTask(activity, mid, token) { result: LoginResponse.Result? ->
            activity.runOnUiThread {
                if (result != null && result.code == 0) {
                    AccountHelper.logAccountMessage("call loginGC success")
                    loginSelfServer()
                } else {
                    AccountHelper.logAccountMessage("call loginGC failed")
                    loginStateLiveData.setValue(STATE_LOGIN_REQUIRED)
                    ToastUtil.show(R.string.login_fail)
                }
            }
        }.execute()
    }

    /**
     * Counts automatic retries of loginMi after a failed add-account attempt, and is reset to 0 on
     * success or cancel. Retries run while the count is at most 2, so one failing login retries
     * three times (counts 1, 2, 3) before the failure toast appears.
     */
    var loginRetryCount = 0

    /**
     * Index 1 uses the local account store and index 2 the system one; any other index returns at
     * once without changing state.
     */
    fun loginMi(activity: Activity, index: Int) {
        AccountHelper.logAccountMessage("call loginMI $index")
        when (index) {
            1 -> {
                miAccountManager.initLocalStore(MiApplication.INSTANCE)
                miAccountManager.setUseLocal()
            }
            2 -> {
                miAccountManager.setUseSystem()
            }
            else -> return
        }
        if (miAccountManager.getXiaomiAccount() == null) { // 未持有小米账号从 Passport 获取小米账号
            val options = Bundle()
            options.putString("default_auth_provider", "PHONE_SMS_AUTH_PROVIDER")
            options.putInt("account_phone_number_source_flag", -1)
            options.putString("banner_biz", "2021")
            // The callback reads a boolean result and an error code from the returned Bundle.
            // Reading it.result can throw, and the catch below treats that like any other failed
            // attempt.
            miAccountManager.addAccount("com.xiaomi", "hyxmyx", null, options, activity, {
                try {
                    var result = (it.result as Bundle).getBoolean(AccountManager.KEY_BOOLEAN_RESULT)
                    val errorCode = (it.result as Bundle).getInt(AccountManager.KEY_ERROR_CODE)
                    AccountHelper.logAccountMessage("call loginMI :result $result $errorCode")
                    // Only with the local store, a false result still counts as success when an
                    // account is present after the flow.
                    if (!result && index == 1 && MiAccountManager.get(MiApplication.INSTANCE)
                            .getXiaomiAccount() != null) { // 获取到当前设备绑定的小米账号
                        result = true
                    }
                    if (result) {
                        loginRetryCount = 0
                        loginStateLiveData.setValue(STATE_LOGGED_IN)
                    } else {
                        // Code 4 is handled as the user cancelling: a cancel toast, no retry, and
                        // the counter reset.
                        if (errorCode == 4) {
                            ToastUtil.show(R.string.login_cancel)
                            loginRetryCount = 0
                        } else {
                            if (loginRetryCount <= 2) {
                                loginRetryCount++
                                Timber.e("重试第${loginRetryCount}次")
                                loginMi(activity, index)
                            } else {
                                ToastUtil.show(R.string.login_fail)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    if (loginRetryCount <= 2) {
                        loginRetryCount++
                        Timber.e("try catch throwable: 重试第${loginRetryCount}次")
                        loginMi(activity, index)
                    } else {
                        ToastUtil.show(R.string.login_fail)
                    }
                }
            }, null)
        } else {
            // With the system store, an existing account is removed first and loginMi is
            // re-entered only when removal reports true, so the add-account flow runs afresh. A
            // false result or a caught exception ends the attempt without changing login state.
            // With the local store, an existing account is taken as logged in directly.
            if (index == 2) {
                miAccountManager.removeXiaomiAccount({ future ->
                    try {
                        val result = future.result as Boolean
                        if (result) {
                            loginMi(activity, index)
                        }
                    } catch (e: AuthenticatorException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: OperationCanceledException) {
                        e.printStackTrace()
                    }
                }, null)
            } else {
                loginStateLiveData.setValue(STATE_LOGGED_IN)
            }
        }
    }

    /**
     * Rebuilds the Retrofit client before sending the session's base64 uuid and the package name.
     * Code 0 with null data is still treated as a failed login, because no resources can be
     * published.
     */
    fun loginSelfServer() {
        AccountHelper.logAccountMessage("call loginSelfServer")
        ApiClient.rebuildRetrofit()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                coroutineScope {
                    try {
                        ApiClient.createApi().login(AccountSession.getInstance().base64Uuid, MiApplication.INSTANCE.packageName)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Timber.tag("HTTP_LOG")
                        Timber.e("request error:" + e.message)
                        return@coroutineScope ApiException.from(e).toResponse()
                    }.apply {
                        // A null body also logs as failed, since null?.code is not 0; the response
                        // is logged in every case.
                        if (this?.code != 0) {
                            Timber.tag("HTTP_LOG")
                            Timber.e("request failed!")
                        }
                        Timber.e("response $this")
                    }
                }
            }
            if (result.code == 0) {
                AccountHelper.logAccountMessage("call loginSelfServer success")
                if (result.data != null) {
                    selfServerResources.setValue(result.data!!)
                } else {
                    loginStateLiveData.setValue(STATE_LOGIN_REQUIRED)
                    ToastUtil.show(R.string.login_fail)
                }
            } else {
                AccountHelper.logAccountMessage("call loginSelfServer failed")
                loginStateLiveData.setValue(STATE_LOGIN_REQUIRED)
                ToastUtil.show(R.string.login_fail)
            }
        }
    }

    fun logout() {
        // The session is cleared before STATE_LOGIN_REQUIRED is published, so observers reacting to
        // it already see no session.
        AccountSession.clearSession()
        loginStateLiveData.setValue(STATE_LOGIN_REQUIRED)
    }

    // 上报用户ID
    fun reportUserId() {
        // Sends the session uuid, as text, to the analytics proxy reached through DownloadModule.
        val userId = AccountSession.getInstance().uuid.toString()
        val downloadModule = DownloadModule.getInstance()
        val analyseModule = downloadModule.getAnalyseModule()
        val analyseProxy = analyseModule.getAnalyseProxy()
        analyseProxy.setUserId(MiApplication.INSTANCE, userId)
    }

    /**
     * Returns a new LiveData on every call, set once when the request ends. Errors arrive as
     * failed ResponseResult values, not exceptions, so observers must check code.
     */
    fun getGameList(): MutableLiveData<ResponseResult<List<GameInfo>>> {
        val gameListLiveData = MutableLiveData<ResponseResult<List<GameInfo>>>()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                coroutineScope {
                    try {
                        ApiClient.createApi().getGameList()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Timber.tag("HTTP_LOG")
                        Timber.e("request error:" + e.message)
                        return@coroutineScope ApiException.from(e).toResponse()
                    }.apply {
                        if (this?.code != 0) {
                            Timber.tag("HTTP_LOG")
                            Timber.e("request failed!")
                        }
                        Timber.e("response $this")
                    }
                }
            }
            gameListLiveData.setValue(result)
        }
        return gameListLiveData
    }

    /**
     * Only the first game of a successful list becomes the current game. An empty or null list is
     * only logged, and loadGameStrategy is then not called.
     */
    fun loadGameListAndResource() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                coroutineScope {
                    try {
                        ApiClient.createApi().getGameList()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Timber.tag("HTTP_LOG")
                        Timber.e("request error:" + e.message)
                        return@coroutineScope ApiException.from(e).toResponse()
                    }.apply {
                        if (this?.code != 0) {
                            Timber.tag("HTTP_LOG")
                            Timber.e("request failed!")
                        }
                        Timber.e("response $this")
                    }
                }
            }
            if (result.code == 0) {
                var isSuccess = false
                result.data?.firstOrNull()?.apply {
                    GameSession.gameInfo = this
                    // Must run after setGameInfo, because loadGameStrategy reads
                    // GameSession.gameId.
                    loadGameStrategy()
                    isSuccess = true
                }
                if (!isSuccess) {
                    Timber.e("获取游戏列表为空！")
                }
            } else {
                Timber.e("$result")
            }
        }
    }

    /**
     * Reads GameSession.gameId at call time. Only a code-0 response with data is posted; every
     * other outcome is only logged.
     */
    fun loadGameStrategy() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                coroutineScope {
                    try {
                        ApiClient.createApi().getGameStrategy(GameSession.gameId)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Timber.tag("HTTP_LOG")
                        Timber.e("request error:" + e.message)
                        return@coroutineScope ApiException.from(e).toResponse()
                    }.apply {
                        if (this?.code != 0) {
                            Timber.tag("HTTP_LOG")
                            Timber.e("request failed!")
                        }
                        Timber.e("response $this")
                    }
                }
            }
            if (result.code == 0 && result.data != null) {
                gameStrategyLiveData.postValue(result.data)
            } else {
                Timber.e("获取游戏策略信息：$result")
            }
        }
    }

    /**
     * On code 0 all three helpers run even when data is null, because each returns early or falls
     * back on null input. On failure the popup still gets its null fallback, so an agreement
     * decision is always published. The raw result is posted after these side effects.
     */
    fun getSystemConfig(): MutableLiveData<ResponseResult<SystemConfig>> {
        val systemConfigLiveData = MutableLiveData<ResponseResult<SystemConfig>>()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                coroutineScope {
                    try {
                        ApiClient.createApi().getSystemConfig()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Timber.tag("HTTP_LOG")
                        Timber.e("request error:" + e.message)
                        return@coroutineScope ApiException.from(e).toResponse()
                    }.apply {
                        if (this?.code != 0) {
                            Timber.tag("HTTP_LOG")
                            Timber.e("request failed!")
                        }
                        Timber.e("response $this")
                    }
                }
            }
            if (result.code == 0) {
                result.data.apply {
                    cacheLaunchPage(this?.launchPage)
                    updateAgreementPopup(this?.agreementPopup)
                    applyVendorConfig(this?.vendorConfigList)
                }
            } else {
                updateAgreementPopup(null)
            }
            systemConfigLiveData.postValue(result)
        }
        return systemConfigLiveData
    }

    /**
     * Publishes only a code-0 response with data; failures keep the previous value.
     */
    fun loadUserResources() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                coroutineScope {
                    try {
                        ApiClient.createApi().getUserResources(AccountSession.getInstance().base64Uuid)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Timber.tag("HTTP_LOG")
                        Timber.e("request error:" + e.message)
                        return@coroutineScope ApiException.from(e).toResponse()
                    }.apply {
                        if (this?.code != 0) {
                            Timber.tag("HTTP_LOG")
                            Timber.e("request failed!")
                        }
                        Timber.e("response $this")
                    }
                }
            }
            if (result.code == 0) {
                result.data?.apply { userResourcesLiveData.setValue(this) }
            }
        }
    }

    /**
     * Only entries with vendorId 2 are applied. When several match, the last one wins. Values are
     * copied as the code pairs them: baseUrl to appKey, tenantKey to userToken, clientSecret to
     * channelId.
     */
    fun applyVendorConfig(vendorConfigList: List<SdkKeyParameter>?) {
        if (vendorConfigList == null) return
        for (sdkKeyParameter in vendorConfigList) {
            if (sdkKeyParameter.vendorId == 2) {
                GameSdk.appKey = sdkKeyParameter.baseUrl
                GameSdk.userToken = sdkKeyParameter.tenantKey
                GameSdk.channelId = sdkKeyParameter.clientSecret
            }
        }
    }

    /**
     * If the platform AccountManager shows no matching account, the Mi manager is switched to the
     * system store before ServiceTokenTask runs.
     */
    fun loginByMiToken(activity: Activity) {
        AccountHelper.logAccountMessage("call getMiTokenAndLoginGC")
        val accountManager = AccountManager.get(MiApplication.INSTANCE)
        if (!AccountHelper.isXiaomiAccountPresent(accountManager)) {
            miAccountManager.setUseSystem()
        }
        ServiceTokenTask(object : ServiceTokenTask.Callback {
            override fun onSuccess(serviceToken: String, mid: String) {
                AccountHelper.logAccountMessage("call getMiTokenAndLoginGC success:$mid")
                loginGC(activity, mid, serviceToken)
            }

            // Failure to get a token asks for login again instead of retrying.
            override fun onFailed(code: Int, message: String?) {
                AccountHelper.logAccountMessage("call getMiTokenAndLoginGC failed:$code $message")
                loginStateLiveData.setValue(STATE_LOGIN_REQUIRED)
                ToastUtil.show(R.string.login_fail)
            }
        }).execute()
    }

    /**
     * Decides whether the agreement popup is shown. Without server info, a fallback popup is shown
     * only while the stored agreed flag reads false. With server info, a changed updateTime stores
     * the new time and links and always shows the popup. For example, stored -1 against a server 5
     * differs, so the popup appears even if the user agreed before. An unchanged time shows it
     * until the flag is true.
     */
    private fun updateAgreementPopup(popupInfo: AgreementPopup?) {
        if (popupInfo == null) {
            // If the store is missing, ?. yields null, which is not false, so the fallback popup
            // is published hidden.
            if (PMMKV.instance.getDefaultStore()
                    ?.decodeBool("sp_agreement_is_agreed", false) == false
            ) {
                // Both fallback branches carry the same links and differ only in needShow.
                val agreementPopup = AgreementPopup().apply {
                    privacyAgreement =
                        "https://static.g.mi.com/game/newAct/legalRegulations/index.html#/agreement"
                    userAgreement =
                        "https://static.g.mi.com/game/newAct/legalRegulations/index.html#/agreement"
                    needShow = true
                }
                agreementPopupLiveData.setValue(agreementPopup)
            } else {
                val agreementPopup = AgreementPopup().apply {
                    privacyAgreement =
                        "https://static.g.mi.com/game/newAct/legalRegulations/index.html#/agreement"
                    userAgreement =
                        "https://static.g.mi.com/game/newAct/legalRegulations/index.html#/agreement"
                    needShow = false
                }
                agreementPopupLiveData.setValue(agreementPopup)
            }
            return
        }
        // The -1 default means a first run never matches a server time, so the popup is shown and
        // the time stored.
        if (PMMKV.instance.getDefaultStore()
                ?.decodeLong("sp_agreement_update_time", -1L) != popupInfo.updateTime
        ) {
            PMMKV.instance.getDefaultStore()
                ?.encode("sp_agreement_update_time", popupInfo.updateTime)
            PMMKV.instance.getDefaultStore()
                ?.encode("sp_private_policy", popupInfo.privacyAgreement)
            PMMKV.instance.getDefaultStore()
                ?.encode("sp_user_agreement", popupInfo.userAgreement)
            AccountHelper.logAccountMessage("policy: show1")
            popupInfo.needShow = true
            agreementPopupLiveData.setValue(popupInfo)
        } else {
            // Here the check is != true, so a missing store or an unset flag both show the popup.
            if (PMMKV.instance.getDefaultStore()
                    ?.decodeBool("sp_agreement_is_agreed", false) != true
            ) {
                AccountHelper.logAccountMessage("policy: show2")
                popupInfo.needShow = true
                agreementPopupLiveData.setValue(popupInfo)
            } else {
                AccountHelper.logAccountMessage("policy: hide")
                popupInfo.needShow = false
                agreementPopupLiveData.setValue(popupInfo)
            }
        }
    }

    /**
     * Skips the download when the stored type and url already match the page. The markers are
     * written only in onComplete, so a failed or unfinished download is attempted again on the
     * next config.
     */
    private fun cacheLaunchPage(launchPage: LaunchPage?) {
        if (launchPage == null) return
        if (PMMKV.instance.getDefaultStore()
                ?.decodeInt(
                    "sp_home_page_res_type",
                    -1
                ) == launchPage.type && TextUtils.equals(
                PMMKV.instance.getDefaultStore()?.decodeString(
                    "sp_home_page_res_url",
                    null
                ), launchPage.url
            )
        ) {
            return
        }
        singleThreadPool.execute {
            // The file name is taken from the url, so a page with a new url is saved as a new file
            // in the res directory.
            FileDownloader.download(
                launchPage.url,
                MiApplication.INSTANCE.getExternalFilesDir("res")!!.absolutePath,
                FileDownloader.fileNameFromUrl(launchPage.url),
                object : FileDownloader.DownloadListener {
                    override fun onProgress(percent: Int) {

                    }

                    override fun onFailed() {

                    }

                    override fun onComplete() {
                        PMMKV.instance.getDefaultStore()
                            ?.encode("sp_home_page_res_type", launchPage.type)
                        PMMKV.instance.getDefaultStore()
                            ?.encode("sp_home_page_res_url", launchPage.url)
                    }
                })
        }
    }

    /**
     * initSdks runs first on every check. STATE_LOADING is published and then replaced within the
     * same call; each setValue is dispatched, so active observers see both values.
     */
    fun checkLoginState() {
        MiApplication.INSTANCE.initSdks()
        loginStateLiveData.setValue(STATE_LOADING)
        // A missing session or an empty or null mid counts as not logged in.
        if (AccountSession.getInstance() == null || TextUtils.isEmpty(
                AccountSession.getInstance().mid
            )
        ) {
            loginStateLiveData.setValue(STATE_LOGIN_REQUIRED)
        } else {
            loginStateLiveData.setValue(STATE_LOGGED_IN)
        }
    }

    /**
     * Values written to loginStateLiveData.
     */
    companion object {
        const val STATE_LOADING = 0
        const val STATE_LOGIN_REQUIRED = 1
        const val STATE_LOGGED_IN = 2
    }
}
