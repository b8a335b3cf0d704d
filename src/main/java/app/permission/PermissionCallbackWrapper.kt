package app.permission

import android.content.Context
import androidx.lifecycle.Observer

/**
 * Turns the list of granted permissions that a request posts into [PermissionListener] calls:
 * onGranted when all [count] requested permissions were granted, else onDenied with the granted
 * part.
 */
class PermissionCallbackWrapper(
    context: Context,
    private val listener: PermissionListener,
    private val count: Int,
) : Observer<List<String>> {
    override fun onChanged(granted: List<String>?) {
        val list = granted ?: emptyList()
        if (list.size == count) listener.onGranted(list) else listener.onDenied(list)
    }
}
