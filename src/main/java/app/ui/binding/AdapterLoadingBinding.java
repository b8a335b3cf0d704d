/*
 * Wraps the inflated adapter loading layout and exposes its progress bar and hint text. The
 * inflate overloads build the tree and pass its root to bind. bind resolves both children by id
 * before the private constructor runs, so a binding exists only when both views were found. A
 * missing view is reported by its resource name rather than returned as null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.passport.ui.R;

public final class AdapterLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final TextView tvLoadingHint;
    private AdapterLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbLoading, @NonNull TextView tvLoadingHint) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.tvLoadingHint = tvLoadingHint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdapterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent container, so nothing is attached and no parent layout params
        // apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never delegated to the inflater. root stays the inflated view, which is
        // what bind must look inside; inflating with attach set would return the parent.
        View root = inflater.inflate(com.zennorio.xianjian.mi.R.layout.brvah_adapter_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLoadingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        // Lookups run in order, and the first miss exits with id unchanged. For example, if
        // pb_loading is absent, id still holds that id, the hint lookup never runs, and the
        // message names pb_loading.
        missingId: {
            id = R.id.pb_loading;
            ProgressBar pbLoading = rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }
            id = com.zennorio.xianjian.mi.R.id.tv_loading_hint;
            TextView tvLoadingHint = rootView.findViewById(id);
            if (tvLoadingHint == null) {
                break missingId;
            }
            // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
            return new AdapterLoadingBinding((FrameLayout) rootView, pbLoading, tvLoadingHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
