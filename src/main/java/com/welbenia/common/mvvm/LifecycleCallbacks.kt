/*
 * Reports each activity's creation and destruction to AppActivityManager. It marks the app
 * foreground on each resume and background on each pause; the other callbacks do nothing.
 */
package com.welbenia.common.mvvm

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.welbenia.common.manager.AppActivityManager

class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppActivityManager.instance.addActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppActivityManager.instance.removeActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        // When one activity starts another, this pause comes before the new activity's resume, so
        // the state briefly reads false and then true again.
        AppActivityManager.instance.changeForegroundState(false)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        AppActivityManager.instance.changeForegroundState(true)
    }

}
