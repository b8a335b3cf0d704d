/*
 * Base service that holds a CompositeDisposable and an RxBus registration for its lifetime. Both
 * are created in onCreate and torn down in onDestroy, which also drops pending messages on the
 * handler.
 */
package com.welbenia.common.mvvm

import android.app.Service
import android.os.Message
import com.welbenia.common.viewmodel.WeakHandler
import com.hwangjr.rxbus.RxBus
import io.reactivex.disposables.CompositeDisposable

abstract class BaseService : Service() {

    class ServiceHandler(data: BaseService) : WeakHandler<BaseService>(data) {
        override fun onHandleMessage(msg: Message?) {}
    }

    /**
     * Created on first access; onDestroy touches it, so it is created then if nothing used it
     * before.
     */
    val lazyHandler by lazy { ServiceHandler(this) }

    var disposable: CompositeDisposable? = null
        private set

    override fun onCreate() {
        super.onCreate()
        disposable?.dispose()
        disposable = CompositeDisposable()
        // RxBus errors are printed and swallowed so service creation continues.
        try {
            RxBus.get().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
        try {
            RxBus.get().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        lazyHandler.removeCallbacksAndMessages(null)
    }
}
