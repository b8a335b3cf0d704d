/*
 * Declares the abstract data-binding type for the payment fragment layout, holding the agreement
 * checkbox, pager, close icon, tab strip, agreement text and pay button. A subclass receives the
 * views from the runtime's tree walk and passes them through the public constructor in a fixed
 * order. The static inflate and bind helpers resolve the concrete class through ViewDataBinding
 * using R.layout.fragment_payment. Callers are handed this abstract type, so they see only the six
 * public view fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zennorio.xianjian.mi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class FragmentPaymentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final SmartTabLayout tabLayout;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvPay;

    // Called by children
    public FragmentPaymentBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatCheckBox checkBox
            , ViewPager viewPager
            , ImageView ivClose
            , SmartTabLayout tabLayout
            , TextView tvAgreement
            , TextView tvPay
    ) {
        // localFieldCount sizes the base class's observed-field table. A subclass passing 0
        // observes nothing and never receives field change callbacks.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.viewPager = viewPager;
        this.ivClose = ivClose;
        this.tabLayout = tabLayout;
        this.tvAgreement = tvAgreement;
        this.tvPay = tvPay;
    }

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, which stays null unless one has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_payment and returns the mapped binding, typed
        // as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: no parent view group, no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment, null, false, component);
    }

    public static FragmentPaymentBinding bind(@NonNull View view) {
        // Binds an existing tree. The view must come from R.layout.fragment_payment, because the
        // mapping is looked up by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the layout is mapped to a binding that does not extend this
        // class.
        return (FragmentPaymentBinding) bind(component, view, R.layout.fragment_payment);
    }
}
