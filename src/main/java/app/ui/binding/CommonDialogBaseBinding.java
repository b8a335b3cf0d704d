/*
 * Abstract data-binding base for the dialog_fragment_common layout. It holds seven view references
 * (content frame, close icon, bottom row, content and title text, left and right buttons), and a
 * subclass supplies them through the constructor. The shorter inflate and bind overloads fill in
 * DataBindingUtil's default binding component and forward to the full overloads. The full
 * overloads hand the layout id to ViewDataBinding. Because the class is abstract, any instance
 * returned is a subclass that callers see only through this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public abstract class CommonDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayoutCompat bottomLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView leftButton;

    @NonNull
    public final TextView rightButton;

    /**
     * Called by a subclass once it has mapped the layout's views. The views are stored as passed,
     * and the final fields are never reassigned, so each reference stays tied to one inflated
     * layout.
     */
    public CommonDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout contentFrame,
            ImageView closeIcon, LinearLayoutCompat bottomLayout, TextView contentText,
            TextView titleText, TextView leftButton, TextView rightButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.closeIcon = closeIcon;
        this.bottomLayout = bottomLayout;
        this.contentText = contentText;
        this.titleText = titleText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @NonNull
    public static CommonDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for the no-parent case, using whatever default component DataBindingUtil
        // currently holds.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommonDialogBaseBinding>inflateInternal(inflater,
                R.layout.dialog_fragment_common, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CommonDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so no container layout params are
        // applied and the view is left detached for the caller to add.
        return ViewDataBinding.<CommonDialogBaseBinding>inflateInternal(inflater,
                R.layout.dialog_fragment_common, null, false, component);
    }

    public static CommonDialogBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonDialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from dialog_fragment_common and yields the
        // binding ViewDataBinding associates with that layout.
        return (CommonDialogBaseBinding) bind(component, view, R.layout.dialog_fragment_common);
    }
}
