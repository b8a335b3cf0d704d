/*
 * Keeps activities in a list of weak references in registration order, and treats the last entry
 * as the top of the stack. Lookups walk that list from the end and skip entries whose activity was
 * collected, is finishing or is destroyed. Callers must register each activity with addActivity
 * and drop it with removeActivity themselves. Foreground listeners are kept without duplicates and
 * are notified on the main thread.
 */
package com.welbenia.common.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper

import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData

import app.common.base.listener.ForegroundListener

import java.lang.ref.WeakReference

/**
 * 应用的 Activity 管理
 */
class AppActivityManager private constructor() {
    private var isForeground = false
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val foregroundLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    private val foregroundListeners: MutableList<ForegroundListener> by lazy { mutableListOf() }
    /**
     * Entries are only appended by addActivity, so index order is registration order.
     */
    private val activities: ArrayList<WeakReference<Activity>> by lazy { arrayListOf() }

    private val Activity.isAlive
        get() = !isFinishing && !isDestroyed

    //主线程里执行
    private fun runOnMainThread(block: () -> Unit) {
        // Off the main thread the block is posted, so the call returns before the listeners run.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            block()
        } else {
            handler.post { block() }
        }
    }

    companion object {
        @JvmStatic
        val instance: AppActivityManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppActivityManager() }
    }

    fun addActivity(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    /**
     * 在主线程通知前台状态变化
     */
    fun changeForegroundState(isForeground: Boolean) {
        runOnMainThread {
            foregroundListeners.forEach {
                it.invoke(isForeground)
            }
        }
    }

    /**
     * 从栈顶向下查找 activity，遇到 classT 类型的 Activity 时停止
     */
    fun isActivityOpen(activity: Activity, classT: Class<out Activity>): Boolean {
        // Walks newest first and returns true if activity is reached before any live classT
        // instance; with [A, B of classT, C] and activity A, the walk stops at B and returns
        // false.
        for (ref in activities.reversed()) {
            if (ref.get()?.isAlive != true) continue

            if (ref.get() == activity) {
                return true
            }

            if (classT.isInstance(ref.get()!!)) {
                break
            }
        }
        return false
    }

    fun finishActivitiesOf(classT: Class<out Activity>) {
        // Matches the exact class, so subclasses of classT are left alone, unlike the isInstance
        // checks elsewhere.
        activities.filter { it.get()?.let { a -> a::class.java == classT } == true }
            .forEach {
                if (it.get()!!.isAlive) it.get()!!.finish()
            }
    }

    @RequiresApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun finishDuplicates(activity: Activity): Boolean {
        var isFinished = false
        activities.filter {
            it.get()?.let { a -> a != activity && a::class.java == activity::class.java } == true
        }
            .forEach {
                if (it.get()!!.isAlive) {
                    // Becomes true once at least one other live instance of the same class is
                    // asked to finish.
                    isFinished = true
                    it.get()!!.finish()
                }
            }
        return isFinished
    }

    /**
     * 获取当前 Activity
     */
    val currentActivity: Activity?
        get() {
            activities.asReversed().forEach {
                if (it.get()?.isAlive == true) return it.get()
            }
            return null
        }

    /**
     * 栈顶 Activity
     */
    val lastActivity: WeakReference<Activity>
        get() = activities[activities.size - 1]

    fun <T : Activity> hasActivityOf(clazz: Class<T>): Boolean {
        activities.asReversed().forEach {
            if (it.get()?.isAlive == true && clazz.isInstance(it.get())) {
                return true
            }
        }
        return false
    }

    val hasActivities: Boolean
        get() = activities.size > 0


    fun addForegroundListener(foregroundListener: ForegroundListener) {
        if (!foregroundListeners.contains(foregroundListener)) {
            foregroundListeners.add(foregroundListener)
        }
    }

    fun removeActivity(activity: Activity) {
        activities.forEach {
            if (it.get() == activity) {
                activities.remove(it)
                // Returning right after the removal stops the iteration over the list it just
                // changed, so only the first match is removed.
                return
            }
        }
    }

    fun removeForegroundListener(foregroundListener: ForegroundListener) {
        foregroundListeners.remove(foregroundListener)
    }
}
