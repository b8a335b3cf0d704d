package lib.dialog.core.fragment;

import androidx.fragment.app.FragmentManager;

import app.widget.dialog.base.DismissableDialogFragment;

/**
 * The base of the app's in-game and loading dialogs: whether a touch outside closes it, and a
 * show call that needs no tag.
 */
public class BaseDialog extends DismissableDialogFragment {
    private boolean cancelOnTouchOutside = true;

    public void setCancelOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public void setDialogOptions(boolean cancelable, boolean cancelOnTouchOutside) {
        setCancelable(cancelable);
        setCancelOnTouchOutside(cancelOnTouchOutside);
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
    }
}
