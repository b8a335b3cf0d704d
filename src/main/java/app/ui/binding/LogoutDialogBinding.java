/*
 * Typed access to the five views of the dialog_logout layout: a title, a message, an icon and two
 * action text views. Every inflate overload resolves to ViewDataBinding.inflateInternal with the
 * dialog_logout layout id. The forms without a component fill in DataBindingUtil's default one.
 * bind wraps a view that was already inflated from the same layout. A subclass supplies the views
 * through the constructor, and each is kept in a final field.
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

@SuppressWarnings("unchecked")
public abstract class LogoutDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor order differs from the field declarations: title, message, icon, confirm,
   * cancel. A subclass must pass its slots in exactly this order, because all four text parameters
   * share the TextView type and a swap would still compile.
   */
  public LogoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle, TextView textMessage, ImageView imageIcon, TextView textConfirm,
      TextView textCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textMessage = textMessage;
    this.imageIcon = imageIcon;
    this.textConfirm = textConfirm;
    this.textCancel = textCancel;
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag with the default component. With attachToRoot true and a
    // non-null root, the dialog content is already inside root when this returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_logout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_logout, null, false, component);
  }

  public static LogoutDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogoutDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.dialog_logout);
  }
}
