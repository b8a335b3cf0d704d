/*
 * Publishes an SNS result string as a local broadcast with action passport_sns_events and extra
 * sns_result.
 */
package app.account.session

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun sendSnsResult(context: Context, result: String) {
    broadcastSnsResult(context, result)
}

private fun broadcastSnsResult(context: Context, result: String) {
    val intent = Intent("passport_sns_events")
        .putExtra("sns_result", result)
    // Only receivers registered inside this app process get it.
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
