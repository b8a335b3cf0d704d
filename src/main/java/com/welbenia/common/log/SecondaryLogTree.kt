/*
 * isLoggable lets only WARN and higher reach log. Each such call appends one timestamped line to
 * the file, and a failed write is reported to logcat instead of being thrown.
 */
package com.welbenia.common.log

import android.util.Log
import com.welbenia.common.mvvm.BaseApplication
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps warnings and errors in the app's files, logs/app.log, so that they outlive the logcat
 * buffer.
 */
class SecondaryLogTree : Timber.Tree() {
    /**
     * SimpleDateFormat is not thread-safe, and Timber may log from any thread, so log formats
     * under a lock.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    override fun isLoggable(tag: String?, priority: Int) = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        try {
            val file = File(BaseApplication.INSTANCE.filesDir, "logs/app.log")
            file.parentFile?.mkdirs()
            val stamp = synchronized(timeFormat) { timeFormat.format(Date()) }
            // The priority is written as Log's number, for example 5 for WARN and 6 for ERROR.
            file.appendText("$stamp $priority/${tag ?: "-"}: $message\n")
        } catch (e: Exception) {
            Log.w("SecondaryLogTree", "log file not written", e)
        }
    }
}
