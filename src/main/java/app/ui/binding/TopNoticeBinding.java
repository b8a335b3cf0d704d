/*
 * Abstract data binding for a top-notice layout with two linear containers and two text views.
 * Callers obtain it from the static factories, which bind an existing view or inflate the layout,
 * and then read the final fields. Each non-deprecated form routes through a deprecated form that
 * carries DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TopNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llNoticeContainer;

  @NonNull
  public final LinearLayoutCompat llNoticeWallowContainer;

  @NonNull
  public final TextView tvPaymentRecharge;

  @NonNull
  public final TextView tvRemainTime;

  /**
   * The superclass receives the component, root and local field count. The four views are then
   * stored in the order the concrete subclass passes them.
   */
  public TopNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llNoticeContainer, LinearLayoutCompat llNoticeWallowContainer,
      TextView tvPaymentRecharge, TextView tvRemainTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoticeContainer = llNoticeContainer;
    this.llNoticeWallowContainer = llNoticeWallowContainer;
    this.tvPaymentRecharge = tvPaymentRecharge;
    this.tvRemainTime = tvRemainTime;
  }

  public static TopNoticeBinding fromView(@NonNull View view) {
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopNoticeBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the generic result of ViewDataBinding.bind, which is keyed by this layout resource.
    return (TopNoticeBinding)(ViewDataBinding.<TopNoticeBinding>bind(bindingComponent, view, com.zennorio.xianjian.mi.R.layout.fragment_game_top_notice));
  }

  @NonNull
  public static TopNoticeBinding fromInflater(@NonNull LayoutInflater inflater) {
    return fromInflaterDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopNoticeBinding fromInflaterWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; when attachToRoot is true and root is non-null,
    // the inflated tree is added to root.
    return fromInflaterWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopNoticeBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TopNoticeBinding)(ViewDataBinding.<TopNoticeBinding>inflateInternal(inflater, com.zennorio.xianjian.mi.R.layout.fragment_game_top_notice, root, attachToRoot, bindingComponent));
  }

  @Deprecated
  @NonNull
  public static TopNoticeBinding fromInflaterDefault(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attachment, the caller must attach getRoot() itself, and root-level
    // layout params are applied only then.
    return (TopNoticeBinding)(ViewDataBinding.<TopNoticeBinding>inflateInternal(inflater, com.zennorio.xianjian.mi.R.layout.fragment_game_top_notice, null, false, bindingComponent));
  }
}
