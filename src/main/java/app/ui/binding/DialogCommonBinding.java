/*
 * Declares the abstract data-binding type for the common dialog layout, holding its title, close
 * icon, message and confirm views. The concrete binding is chosen at runtime: the inflate and bind
 * helpers route through ViewDataBinding with R.layout.dialog_common. The views arrive through the
 * public constructor that a subclass calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public abstract class DialogCommonBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvConfirm;

    // Called by children
    public DialogCommonBinding(Object bindingComponent, View root, int localFieldCount
            ,TextView tvTitle, ImageView ivClose, TextView tvMessage, TextView tvConfirm) {
        // localFieldCount tells the base class how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component from DataBindingUtil, which is null until
        // one is registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding the runtime associates with R.layout.dialog_common; attachToRoot is
        // passed on to the inflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common, null, false, component);
    }

    /**
     * Attaches a binding to an existing tree, which must have been inflated from
     * R.layout.dialog_common.
     */
    public static DialogCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so a layout mapped to an unrelated binding class throws
        // ClassCastException.
        return (DialogCommonBinding) bind(component, view, R.layout.dialog_common);
    }
}
