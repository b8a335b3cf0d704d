/*
 * Typed access to the loading indicator and the message text view of the dialog_fragment_loading
 * layout. The inflate overloads take either a parent and attach flag or just an inflater. They all
 * resolve to ViewDataBinding.inflateInternal with that layout id, using DataBindingUtil's default
 * component unless one is passed in. bind wraps an already inflated view instead. Subclasses pass
 * the two views into the constructor, which stores them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sobot.chat.R;
import com.wang.avi.AVLoadingIndicatorView;

@SuppressWarnings("unchecked")
public abstract class LoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView pbLoading;

  @NonNull
  public final TextView tvDialogContent;

  /**
   * The parameter order is indicator first, then content text. The subclass's casts must follow
   * the same order, or the wrong view type reaches each field.
   */
  public LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView pbLoading, TextView tvDialogContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.tvDialogContent = tvDialogContent;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root comes back unattached and without
    // a container's layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_loading, null, false, component);
  }

  public static LoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.dialog_fragment_loading);
  }
}
