// Stand-in for the vendor passport UI SDK (not served): a piece of work run off the main thread;
// map chains more work on its result, get runs it and hands the result or the failure to the
// callbacks on the main thread.
package com.xiaomi.passport.ui.internal

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

class Source<T>(private val work: () -> T) {

    fun <R> map(next: (T) -> R): Source<R> = Source { next(work()) }

    fun get(success: (T) -> Unit, failure: (Throwable) -> Unit) {
        WORKERS.execute {
            val result = runCatching { work() }
            MAIN.post { result.fold(success, failure) }
        }
    }

    companion object {
        private val WORKERS = Executors.newCachedThreadPool { r -> Thread(r, "passport-source").apply { isDaemon = true } }
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
