package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The DialogFragment that {@link BaseDialogFragment} builds on.
 */
public abstract class AbsDialogFragment extends DialogFragment {
}
