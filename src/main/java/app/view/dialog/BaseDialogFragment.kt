package app.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.DialogFragment

/**
 * The base of the app's own dialogs: their layouts draw their own card, so the window behind is
 * transparent. The system's cancel (Back, outside taps) is off: the dialogs' own buttons close them.
 */
open class BaseDialogFragment : DialogFragment() {
    init {
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
