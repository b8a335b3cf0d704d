/*
 * Declares the abstract data-binding type for the diamond payment fragment layout, which exposes a
 * single RecyclerView. The inflate and bind helpers pass R.layout.fragment_payment_diamond to
 * ViewDataBinding, and the runtime returns the concrete binding for that layout. A subclass
 * supplies the list view through the public constructor.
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

public abstract class FragmentPaymentDiamondBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    // Called by children
    public FragmentPaymentDiamondBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
    ) {
        // A subclass with no observed fields passes 0 for localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentPaymentDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the DataBindingUtil default component, null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaymentDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the runtime's binding for this layout id; attachToRoot is forwarded unchanged.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_diamond, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPaymentDiamondBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaymentDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_diamond, null, false, component);
    }

    public static FragmentPaymentDiamondBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from R.layout.fragment_payment_diamond.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentDiamondBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails if that layout resolves to a binding outside this class's hierarchy.
        return (FragmentPaymentDiamondBinding) bind(component, view, R.layout.fragment_payment_diamond);
    }
}
