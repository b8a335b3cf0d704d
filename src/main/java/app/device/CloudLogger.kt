/*
 * Writes a message to Timber at error level under the CLOUD_GAME tag.
 */
package app.device

import timber.log.Timber

object CloudLogger {
    fun log(message: String) {
        Timber.tag("CLOUD_GAME")
        Timber.e(message)
    }
}
