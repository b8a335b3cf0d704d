/*
 * Typed access to the nine views of the dialog_login layout: a consent checkbox with its container
 * and two linked text views, three login option text views, a background container and the main
 * linear container. All inflate overloads end in ViewDataBinding.inflateInternal with the
 * dialog_login layout id. The shorter forms use DataBindingUtil's default component. bind wraps a
 * tree that was already inflated from that layout. The subclass passes every view to the
 * constructor, which assigns each to a final field once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

@SuppressWarnings("unchecked")
public abstract class LoginDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbAgree;

  @NonNull
  public final RelativeLayout ivMiBg;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlCb;

  @NonNull
  public final TextView tvLoginLocal;

  @NonNull
  public final TextView tvLoginMiAccount;

  @NonNull
  public final TextView tvLoginSystem;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvUser;

  /**
   * The arguments come in alphabetical field order: cbAgree, ivMiBg, llContainer, rlCb, the three
   * login text views, tvPrivate, tvUser. The subclass has to pick each slot to fit this order.
   */
  public LoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatCheckBox cbAgree, RelativeLayout ivMiBg,
      LinearLayout llContainer, RelativeLayout rlCb, TextView tvLoginLocal, TextView tvLoginMiAccount,
      TextView tvLoginSystem, TextView tvPrivate, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.ivMiBg = ivMiBg;
    this.llContainer = llContainer;
    this.rlCb = rlCb;
    this.tvLoginLocal = tvLoginLocal;
    this.tvLoginMiAccount = tvLoginMiAccount;
    this.tvLoginSystem = tvLoginSystem;
    this.tvPrivate = tvPrivate;
    this.tvUser = tvUser;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true and root is non-null, the
    // inflated tree is added to root before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the dialog root is returned unattached and
    // without layout params from any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_login, null, false, component);
  }

  public static LoginDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the view having been inflated from dialog_login, because the layout id selects
    // which binding class is created.
    return ViewDataBinding.bind(component, view, R.layout.dialog_login);
  }
}
