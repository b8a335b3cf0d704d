/*
 * Declares the abstract data-binding type for the VIP payment fragment layout, with one
 * RecyclerView field. The concrete subclass is chosen by the data-binding runtime for
 * R.layout.fragment_payment_vip, through the inflate and bind helpers. The subclass passes the
 * list view in through the public constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorio.xianjian.mi.R;

public abstract class FragmentPaymentVipBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    // Called by children
    public FragmentPaymentVipBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
    ) {
        // localFieldCount is forwarded to size the observed-field table.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentPaymentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the DataBindingUtil default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaymentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding mapped to R.layout.fragment_payment_vip;
        // attachToRoot goes straight to the inflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_vip, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPaymentVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaymentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_vip, null, false, component);
    }

    public static FragmentPaymentVipBinding bind(@NonNull View view) {
        // Binds an already inflated tree, which must come from R.layout.fragment_payment_vip.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws if the runtime maps that layout to an unrelated binding class.
        return (FragmentPaymentVipBinding) bind(component, view, R.layout.fragment_payment_vip);
    }
}
