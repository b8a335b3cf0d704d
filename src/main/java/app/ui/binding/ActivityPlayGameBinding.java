/*
 * Declares typed handles for the views of the activity_play_game layout and the static factories
 * that create them. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_play_game, and uses DataBindingUtil's default
 * component when the caller passes none. A concrete subclass fills the seven final view fields
 * through the constructor, so callers can read them right after inflation without findViewById.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.zennorio.xianjian.mi.R;
import com.zennorio.xianjian.mi.widget.GameNetInfoView;

public abstract class ActivityPlayGameBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout drawerContainer;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final GameNetInfoView gameNetInfo;

  @NonNull
  public final FrameLayout topNoticeContainer;

  @NonNull
  public final ImageView gameFloat;

  @NonNull
  public final ImageView poster;

  /**
   * Each view argument comes from the subclass's mapBindings array and is stored once.
   * _localFieldCount is the number of observable fields the subclass tracks, and the shown
   * implementation passes 0.
   */
  public ActivityPlayGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FrameLayout drawerContainer, FrameLayout gameContainer,
      GameNetInfoView gameNetInfo, FrameLayout topNoticeContainer, ImageView gameFloat,
      ImageView poster) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.drawerContainer = drawerContainer;
    this.gameContainer = gameContainer;
    this.gameNetInfo = gameNetInfo;
    this.topNoticeContainer = topNoticeContainer;
    this.gameFloat = gameFloat;
    this.poster = poster;
  }

  @NonNull
  public static ActivityPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which inflates with no parent, so the
    // root gets no LayoutParams until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed only in the two deprecated inflate overloads; the other factories
    // just supply the default component and delegate here.
    return ViewDataBinding.<ActivityPlayGameBinding>inflateInternal(inflater, R.layout.activity_play_game, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayGameBinding>inflateInternal(inflater, R.layout.activity_play_game, null, false, component);
  }

  public static ActivityPlayGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the library's layout-id lookup for activity_play_game, and the cast narrows
    // that generic ViewDataBinding result to this type.
    return (ActivityPlayGameBinding)bind(component, view, R.layout.activity_play_game);
  }
}
