package app.permission

import android.content.Context
import androidx.lifecycle.Observer

/**
 * Hands the list of granted permissions that a request posts to a [PermissionResultCallback].
 */
class PermissionResponseAdapter(
    context: Context,
    private val callback: PermissionResultCallback,
) : Observer<List<String>> {
    override fun onChanged(granted: List<String>?) {
        callback.onResult(granted ?: emptyList())
    }
}
