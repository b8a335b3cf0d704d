/*
 * Typed access to the six views of the activity_main layout. These are a background image, a
 * surface view, a user info container, a start game row, a trial text view and a logout image. All
 * inflate overloads reach ViewDataBinding.inflateInternal with the activity_main layout id, adding
 * DataBindingUtil's default component when none is given. bind wraps an already inflated tree from
 * the same layout. The subclass hands each view to the constructor, which stores it in a final
 * field once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

@SuppressWarnings("unchecked")
public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btLogout;

  @NonNull
  public final FrameLayout flUserinfoContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llStartGame;

  /**
   * The SurfaceView is only held here. Nothing in this class touches its surface or its lifecycle.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvTrial;

  /**
   * The parameters follow alphabetical field order: btLogout, flUserinfoContainer, ivBg,
   * llStartGame, surfaceView, tvTrial. Each of the subclass's slot casts must match its position.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btLogout, FrameLayout flUserinfoContainer, ImageView ivBg,
      LinearLayout llStartGame, SurfaceView surfaceView, TextView tvTrial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogout = btLogout;
    this.flUserinfoContainer = flUserinfoContainer;
    this.ivBg = ivBg;
    this.llStartGame = llStartGame;
    this.surfaceView = surfaceView;
    this.tvTrial = tvTrial;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When root is given, it is also used to produce the
    // inflated root's layout params, even if attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, which suits a root that the caller passes
    // straight to an activity's content view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.activity_main);
  }
}
