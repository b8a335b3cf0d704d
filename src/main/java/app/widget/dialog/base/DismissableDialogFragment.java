package app.widget.dialog.base;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that can tell whether it is showing, so that a screen can close every one of
 * them that is open (MainActivity before an error dialog, for example).
 */
public class DismissableDialogFragment extends DialogFragment {

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }
}
