/*
 * Abstract data binding for a home user-info layout that exposes twelve of its views as final
 * fields. The static factories either bind an existing view or inflate the layout. The plain forms
 * pass DataBindingUtil's default component to the deprecated forms, which call
 * ViewDataBinding.bind or inflateInternal with this layout resource and cast the result. A
 * concrete subclass supplies the located views through the constructor, which stores each one
 * once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welbenia.common.widget.AvatarView;

public abstract class HomeUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView avatarBackground;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView extraTextOne;

  @NonNull
  public final TextView extraTextTwo;

  @NonNull
  public final View divider;

  /**
   * The first three arguments go to ViewDataBinding. The views follow in a fixed sequence in which
   * many neighbours share a type, so a subclass that swaps two TextViews still compiles but wires
   * the wrong field.
   */
  public HomeUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, ImageView avatarBackground, LinearLayout infoContainer, Space spacer,
      TextView nameText, TextView idText, TextView levelText, TextView genderText, TextView descText,
      TextView extraTextOne, TextView extraTextTwo, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.avatarBackground = avatarBackground;
    this.infoContainer = infoContainer;
    this.spacer = spacer;
    this.nameText = nameText;
    this.idText = idText;
    this.levelText = levelText;
    this.genderText = genderText;
    this.descText = descText;
    this.extraTextOne = extraTextOne;
    this.extraTextTwo = extraTextTwo;
    this.divider = divider;
  }

  public static HomeUserInfoBinding fromView(@NonNull View view) {
    // Delegates with the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeUserInfoBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind is keyed by this layout resource; the cast narrows its generic result
    // to this type.
    return (HomeUserInfoBinding)(ViewDataBinding.<HomeUserInfoBinding>bind(bindingComponent, view, com.zennorio.xianjian.mi.R.layout.fragment_home_userinfo));
  }

  @NonNull
  public static HomeUserInfoBinding fromInflater(@NonNull LayoutInflater inflater) {
    // Goes through fromInflaterDefault, so the root gets no parent and no layout params from one.
    return fromInflaterDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeUserInfoBinding fromInflaterWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return fromInflaterWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeUserInfoBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HomeUserInfoBinding)(ViewDataBinding.<HomeUserInfoBinding>inflateInternal(inflater, com.zennorio.xianjian.mi.R.layout.fragment_home_userinfo, root, attachToRoot, bindingComponent));
  }

  @Deprecated
  @NonNull
  public static HomeUserInfoBinding fromInflaterDefault(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is unattached, and the caller
    // must add getRoot() to a container.
    return (HomeUserInfoBinding)(ViewDataBinding.<HomeUserInfoBinding>inflateInternal(inflater, com.zennorio.xianjian.mi.R.layout.fragment_home_userinfo, null, false, bindingComponent));
  }
}
