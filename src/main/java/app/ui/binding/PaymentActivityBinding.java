/*
 * Typed access to the frame container and image view in the activity_payment layout. The inflate
 * overloads differ only in whether a parent, attach flag or component is supplied. Each one ends
 * in ViewDataBinding.inflateInternal with the activity_payment layout id, and the default
 * component from DataBindingUtil fills the gap when none is passed. bind wraps an already inflated
 * tree of the same layout. Subclasses pass both views to the constructor, which stores them in
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

@SuppressWarnings("unchecked")
public abstract class PaymentActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Expects the frame container first and the image second. A subclass must cast its slots to
   * match this order.
   */
  public PaymentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
  }

  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag with the default component. If attachToRoot is true,
    // root must be non-null to receive the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the payment root
    // is placed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment, null, false, component);
  }

  public static PaymentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_payment, because that layout id decides which binding class
    // wraps it.
    return ViewDataBinding.bind(component, view, R.layout.activity_payment);
  }
}
