/*
 * Declares the abstract data-binding type for the agreement dialog layout, with typed references
 * to its title, content, close icon and confirm and cancel buttons. A concrete subclass hands the
 * views in through the public constructor. The static inflate and bind helpers go through
 * ViewDataBinding, so the data-binding runtime picks the concrete class mapped to
 * R.layout.dialog_agreement and returns it as this type.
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

public abstract class DialogAgreementBinding extends ViewDataBinding {

    @NonNull
    public final TextView btCancel;
    @NonNull
    public final TextView btConfirm;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    // Called by children
    public DialogAgreementBinding(Object bindingComponent, View root, int localFieldCount
            ,TextView btCancel, TextView btConfirm, ImageView ivClose, TextView tvContent, TextView tvTitle) {
        // localFieldCount sizes the base class's table of observed fields; a subclass with nothing
        // to observe passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads supply the process-wide default binding component, which is
        // null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns whatever binding the runtime maps
        // R.layout.dialog_agreement to, typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_agreement, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_agreement, null, false, component);
    }

    /**
     * Binds a view tree that is already inflated. The lookup is keyed by
     * R.layout.dialog_agreement, so the view must come from that layout.
     */
    public static DialogAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAgreementBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws if the runtime maps the layout to a binding that does not extend this
        // class.
        return (DialogAgreementBinding) bind(component, view, R.layout.dialog_agreement);
    }
}
