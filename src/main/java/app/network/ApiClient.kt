/*
 * Builds the Retrofit instance behind the app's REST calls. On first use it picks a host from
 * Constants.rpcType, lets a system property replace that host, and wraps an OkHttpClient that adds
 * shared parameters and a device header to each request. Callers get service proxies from
 * createApi, and rebuildRetrofit builds the client again so that the account values are read
 * afresh.
 */
package app.network

import app.account.login.AccountSession
import app.device.DeviceInfoBuilder
import com.zennorio.xianjian.mi.MiApplication
import com.welbenia.common.Constants
import e.d.a.ui.getAppPackageName
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Retrofit 客户端工厂：根据 Constants.rpcType 切换测试/正式域名，并可动态重建。
 */
object ApiClient {
    const val LOG_TAG = "HTTP_LOG"
    const val CONNECT_TIMEOUT_MS = 10_000L
    const val READ_TIMEOUT_MS = 10_000L
    /**
     * Key of the system property that init checks; rebuildRetrofit reuses the host that init
     * settled on.
     */
    const val BASE_URL_PROPERTY = "cloudgame.api.baseUrl"

    private var baseUrl: String = "https://cloud-game.example/"
    private var retrofit: Retrofit

    init {
        // Any rpcType other than ONLINE selects the staging host.
        baseUrl =
            if (Constants.rpcType != Constants.RpcType.ONLINE) "https://cloud-game-staging.example/" else "https://cloud-game.example/"
        // When set, this setting names the REST host in place of the one chosen above.
        System.getProperty(BASE_URL_PROPERTY)?.let { baseUrl = it }
        val client = buildHttpClient()
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    private fun buildHttpClient(): OkHttpClient {
        // userId, token and device info are read when this runs, so a later login or token change
        // reaches requests only after rebuildRetrofit.
        val commonParams = CommonParamsInterceptor.Builder()
            .param("platformId", "mobile")
            .param("userId", AccountSession.getInstance().base64Uuid)
            .param("token", AccountSession.getInstance().serviceToken)
            .param("packageName", getAppPackageName(MiApplication.INSTANCE))
            .header("c-device-info", DeviceInfoBuilder.buildDeviceInfo().toString())
            .build()
        val loggingInterceptor =
            HttpLoggingInterceptor { message ->
                Timber.tag(LOG_TAG)
                // Timber.tag applies only to the next log call, so it must come just before d.
                Timber.d(message)
            }
        loggingInterceptor.level =
            if (Constants.rpcType != Constants.RpcType.ONLINE) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE


        // The common-parameters interceptor runs first, so the logger prints the request after
        // those values are applied.
        return OkHttpClient.Builder()
            .addInterceptor(commonParams)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /** 创建 Retrofit Service 接口实例。 */
    fun createApi(): ApiService = retrofit.create(ApiService::class.java)

    /** 重建 Retrofit 实例（重新构建 OkHttpClient 及其公共参数）。 */
    fun rebuildRetrofit() {
        val client = buildHttpClient()
        // Proxies from earlier createApi calls stay bound to the old instance, so call createApi
        // again after this.
        retrofit = retrofit.newBuilder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }
}
