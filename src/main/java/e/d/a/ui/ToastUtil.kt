/*
 * Shows short toasts through the application instance, so callers need no Activity.
 */
package e.d.a.ui

import android.widget.Toast
import androidx.annotation.StringRes
import com.welbenia.common.mvvm.BaseApplication

/**
 * Short toasts over whatever screen is showing.
 */
object ToastUtil {
    @JvmStatic
    fun show(text: String?) {
        Toast.makeText(BaseApplication.INSTANCE, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(@StringRes textId: Int) {
        // Resolves the resource, then defers to show(String).
        show(BaseApplication.INSTANCE.getString(textId))
    }
}
