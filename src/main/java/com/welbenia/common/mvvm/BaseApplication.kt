/*
 * Application base that publishes itself through INSTANCE and configures ScreenFitManager in
 * HEIGHT mode with 780f. It also registers LifecycleCallbacks to track activities and plants two
 * Timber trees.
 */
package com.welbenia.common.mvvm

import androidx.multidex.MultiDexApplication
import com.welbenia.common.log.PrimaryLogTree
import com.welbenia.common.log.SecondaryLogTree
import com.welbenia.common.screenfit.ScreenFitManager
import timber.log.Timber

open class BaseApplication : MultiDexApplication() {

    companion object {
        /**
         * Set at the start of onCreate; reading it before then throws.
         */
        lateinit var INSTANCE: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        ScreenFitManager.getInstance().init(this, ScreenFitManager.Fit.HEIGHT, 780f)

        registerActivityLifecycleCallbacks(LifecycleCallbacks())

        //日志输出初始化
        Timber.plant(PrimaryLogTree(), SecondaryLogTree())
    }

}
