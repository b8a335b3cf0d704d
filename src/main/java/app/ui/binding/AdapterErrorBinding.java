/*
 * Wraps the inflated adapter error layout and gives typed access to its hint and retry text views.
 * Both inflate overloads produce the view tree and pass its root to bind. bind finds each child by
 * id and builds the instance through the private constructor, so a layout lacking either view
 * fails inside bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennorio.xianjian.mi.R;

public final class AdapterErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvErrorHint;
    @NonNull
    public final TextView tvErrorRetry;
    private AdapterErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView tvErrorHint, @NonNull TextView tvErrorRetry) {
        this.rootView = rootView;
        this.tvErrorHint = tvErrorHint;
        this.tvErrorRetry = tvErrorRetry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach. Attaching happens through addView below, so bind
        // receives the inflated root itself; inflating with attach set would instead return the
        // parent.
        View root = inflater.inflate(R.layout.brvah_adapter_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterErrorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        // A failed lookup leaves the block with id still naming the absent view. For example, if
        // tv_error_retry is missing, id equals R.id.tv_error_retry and the exception message
        // carries that resource's name.
        missingId: {
            id = R.id.tv_error_hint;
            TextView tvErrorHint = rootView.findViewById(id);
            if (tvErrorHint == null) {
                break missingId;
            }
            id = R.id.tv_error_retry;
            TextView tvErrorRetry = rootView.findViewById(id);
            if (tvErrorRetry == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new AdapterErrorBinding((FrameLayout) rootView, tvErrorHint, tvErrorRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
