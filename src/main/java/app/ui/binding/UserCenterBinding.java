/*
 * Abstract data binding for a user-center screen that exposes sixteen views: an avatar, three
 * images, four linear containers, a space and seven text views. Instances come from the static
 * factories, which either bind a view already inflated from this layout or inflate it. Each
 * non-deprecated factory fills in DataBindingUtil's default component and delegates to a
 * deprecated one. That one calls ViewDataBinding.bind or inflateInternal and casts the result. The
 * constructor serves a concrete subclass that has already located the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welbenia.common.widget.AvatarView;

public abstract class UserCenterBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final LinearLayoutCompat feedbackContainer;

  @NonNull
  public final LinearLayoutCompat freeTimeContainer;

  @NonNull
  public final LinearLayoutCompat userDbContainer;

  @NonNull
  public final LinearLayoutCompat vipCardContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView dbText;

  @NonNull
  public final TextView exTimeText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView vipLabelText;

  /**
   * Several neighbouring parameters share a type, such as the four containers and the seven
   * TextViews. A caller that swaps two of them compiles but wires the wrong view to a field.
   */
  public UserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar, ImageView backIcon, ImageView vipIcon, ImageView posterImage,
      LinearLayoutCompat feedbackContainer, LinearLayoutCompat freeTimeContainer,
      LinearLayoutCompat userDbContainer, LinearLayoutCompat vipCardContainer, Space space,
      TextView dbText, TextView exTimeText, TextView nicknameText, TextView openVipText,
      TextView titleText, TextView userIdText, TextView vipLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.backIcon = backIcon;
    this.vipIcon = vipIcon;
    this.posterImage = posterImage;
    this.feedbackContainer = feedbackContainer;
    this.freeTimeContainer = freeTimeContainer;
    this.userDbContainer = userDbContainer;
    this.vipCardContainer = vipCardContainer;
    this.space = space;
    this.dbText = dbText;
    this.exTimeText = exTimeText;
    this.nicknameText = nicknameText;
    this.openVipText = openVipText;
    this.titleText = titleText;
    this.userIdText = userIdText;
    this.vipLabelText = vipLabelText;
  }

  public static UserCenterBinding fromView(@NonNull View view) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserCenterBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The bind call is keyed by the activity_user_center layout resource; the cast narrows the
    // generic result to this type.
    return (UserCenterBinding)(ViewDataBinding.<UserCenterBinding>bind(bindingComponent, view, com.zennorio.xianjian.mi.R.layout.activity_user_center));
  }

  @NonNull
  public static UserCenterBinding fromInflater(@NonNull LayoutInflater inflater) {
    return fromInflaterDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserCenterBinding fromInflaterWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, so with attachToRoot true and a non-null root the
    // inflated view is added to root.
    return fromInflaterWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserCenterBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (UserCenterBinding)(ViewDataBinding.<UserCenterBinding>inflateInternal(inflater, com.zennorio.xianjian.mi.R.layout.activity_user_center, root, attachToRoot, bindingComponent));
  }

  @Deprecated
  @NonNull
  public static UserCenterBinding fromInflaterDefault(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so layout params declared on the layout's root
    // element take effect only once the caller adds the view to a parent.
    return (UserCenterBinding)(ViewDataBinding.<UserCenterBinding>inflateInternal(inflater, com.zennorio.xianjian.mi.R.layout.activity_user_center, null, false, bindingComponent));
  }
}
