package app.sdk.passport.core

import timber.log.Timber

/**
 * The passport sign-in's event statistics: each event is written to the log under
 * "passport_analytics" (the vendor's statistics service is not reached from here).
 */
object Analytics {
    @JvmStatic
    fun trackEvent(event: String) {
        Timber.tag("passport_analytics").i(event)
    }
}
