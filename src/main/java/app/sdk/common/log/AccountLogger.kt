package app.sdk.common.log

import timber.log.Timber

/**
 * The passport sign-in's log, through Timber under the caller's tag.
 */
object AccountLogger {
    @JvmStatic
    fun info(tag: String, msg: String) {
        Timber.tag(tag).i(msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String, t: Throwable?) {
        Timber.tag(tag).e(t, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String, t: Throwable?) {
        Timber.tag(tag).d(t, msg)
    }
}
