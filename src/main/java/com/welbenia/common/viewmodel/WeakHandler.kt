package com.welbenia.common.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-thread handler that holds its owner weakly; messages that arrive after the owner is gone
 * are dropped.
 */
abstract class WeakHandler<T>(owner: T) : Handler(Looper.getMainLooper()) {
    private val ownerRef = WeakReference(owner)

    val owner: T?
        get() = ownerRef.get()

    override fun handleMessage(msg: Message) {
        if (ownerRef.get() != null) {
            onHandleMessage(msg)
        }
    }

    abstract fun onHandleMessage(msg: Message?)
}
