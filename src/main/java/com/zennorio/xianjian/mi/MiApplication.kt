/*
 * Runs process-wide setup when the app starts. onCreate stores the singleton, sends undeliverable
 * RxJava errors to the log, does basic device setup and picks the RPC environment from stored
 * settings. The heavier SDK setup runs only when initSdks is called. The companion's init block
 * installs the default refresh header and adapter layouts once, when the class loads.
 */
package com.zennorio.xianjian.mi

import android.content.Context
import android.text.TextUtils
import app.account.login.AccountSession
import app.device.DeviceInfo
import app.env.EnvFileChecker
import com.welbenia.common.Constants
import com.welbenia.common.mmkv.PMMKV
import com.welbenia.common.mvvm.BaseApplication
import com.mi.drariro.sdk.base.Global
import com.mi.drariro.sdk.base.debug.CustomLogcat
import com.mi.drariro.sdk.data.ClientAppInfo
import com.mi.drariro.sdk.debug.DrariRoLog
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.sobot.chat.ZCSobotApi
import ui.loading.retry.LoadingAndRetryManager
import e.d.a.tracking.Tracker
import e.d.a.ui.getAppPackageName
import e.d.a.ui.getVersionCode
import io.reactivex.plugins.RxJavaPlugins
import app.update.DownloadModule
import upgrade.check.SelfUpdateChecker
import timber.log.Timber

class MiApplication : BaseApplication() {
    /**
     * Guards initSobot so the Sobot SDK is set up at most once per application instance.
     */
    private var sobotInitialized = false

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this

        // Global handler for errors that could not be delivered
        RxJavaPlugins.setErrorHandler { throwable: Throwable -> logUndeliverableException(throwable) }

        // Device info
        DeviceInfo.initBasic(this)

        // Rpc type
        loadRpcType()
    }


    /**
     * Finishes DeviceInfo.init beyond the basic setup done in onCreate, then starts analytics,
     * DrariRo, Sobot and the download and update module in that order.
     */
    fun initSdks() {
        DeviceInfo.init(this)
        initAnalytics()
        initDrariRo()
        initSobot()
        initPushSdk()
    }

    /**
     * Builds the client descriptor that Global.init needs, from the installed package's version
     * name and code as read through PackageManager.
     */
    private fun buildClientAppInfo(): ClientAppInfo {
        var appPackageName = packageManager.getPackageInfo(packageName, 0).versionName
        if (appPackageName == null) {
            appPackageName = ""
        }
        // A null or empty version name falls back to the version code as text.
        if (TextUtils.isEmpty(appPackageName)) {
            appPackageName = getVersionCode(this).toString()
        }
        var versionCode = getVersionCode(this)
        // A version code of 0 is sent as 100; any other value passes through unchanged.
        if (versionCode == 0) {
            versionCode += 100
        }
        val builder = ClientAppInfo.Builder(20005)
        builder.setAppName("gamecloudservice")
            .setPackageName(packageName)
            .setReleaseChannel(controlReleaseChannel())
            .setVersionName(appPackageName)
            .setVersionCode(versionCode)
            .setLinkMode(1)
        return builder.build()
    }

    /**
     * Returns TEST when EnvFileChecker finds an env file and RELEASE otherwise; buildClientAppInfo
     * uses the result as the release channel.
     */
    private fun controlReleaseChannel(): String {
        var releaseChannel = "RELEASE"
        if (EnvFileChecker.hasEnvFile()) {
            releaseChannel = "TEST"
        }
        return releaseChannel
    }

    private fun initAnalytics() {
        // The tracker is keyed with the current account session's uuid as text, and privacy
        // acceptance is set to true right after init.
        Tracker.instance.init(this, "DEFAULT_CHANEL", AccountSession.getInstance().uuid.toString())
        Tracker.instance.setPrivacyPolicyAccepted(true)
    }

    private fun initPushSdk() {
        DownloadModule.init(this, DownloadModule.Builder()
            .setDebug(false).setAppName(getString(R.string.app_name))
            .setIcon(R.mipmap.ic_launcher).setChannel("911")
            .setCrashReport(true)
            .setContext(this).build())
        SelfUpdateChecker().checkUpdate(this)
    }

    private fun loadRpcType() {
        // If the default store is missing or the value is empty, this returns early and
        // Constants.rpcType keeps its current value. "staging" selects STAGING, and any other
        // non-empty value, such as "prod", selects ONLINE.
        val env = PMMKV.instance.getDefaultStore()?.decodeString("cloud_env_staging", "")
        if (TextUtils.isEmpty(env)) {
            return
        }
        if ("staging" == env) {
            Constants.rpcType = Constants.RpcType.STAGING
        } else {
            Constants.rpcType = Constants.RpcType.ONLINE
        }
    }


    /**
     * Any Throwable here is printed and swallowed, so startup goes on without DrariRo.
     */
    fun initDrariRo() {
        try {
            Global.init(this, buildClientAppInfo())
            DrariRoLog.getInstance().setFileTracerLevel(48)
            DrariRoLog.getInstance().setLogcatTracerEnabled(false)
            // The custom tracer may be absent, so it is disabled only when CustomLogcat returns
            // one.
            if (CustomLogcat.getCustomTracer() != null) {
                CustomLogcat.getCustomTracer().setEnabled(false)
            }
            DrariRoLog.getInstance().setFileTracerLevel(63)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun initSobot() {
        if (sobotInitialized) {
            return
        }
        sobotInitialized = true
        ZCSobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", "")
    }

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: MiApplication

        /**
         * Runs once, when the class is first loaded and before onCreate, so these defaults are set
         * before any layout is created.
         */
        init {
            // Default header for every SmartRefreshLayout
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
                createRefreshHeader(context, layout)
            }

            // Default loading, empty and error layouts for adapters
            setDefaultAnimationView()
        }


        private fun setDefaultAnimationView() {
            LoadingAndRetryManager.setDefaultLayouts(R.layout.brvah_adapter_loading, R.layout.brvah_adapter_empty, R.layout.brvah_adapter_error)
        }

        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            // All three color slots use the same resource, so the header's spinner shows a single
            // color.
            return MaterialHeader(context).setColorSchemeResources(R.color.color_33404B, R.color.color_33404B, R.color.color_33404B)
        }

        private fun logUndeliverableException(throwable: Throwable) {
            // merely log undeliverable exceptions
            Timber.e("Undeliverable exception received, not sure what to do : %s", throwable.toString())
        }
    }
}
