/*
 * Typed access to the three network readout text views in the view_game_fps layout. Every inflate
 * overload ends in one of the two four- and two-argument forms, which pass the layout id to
 * ViewDataBinding.inflateInternal; the shorter forms fill in DataBindingUtil's default component.
 * The bind overloads wrap a view tree that was already inflated from the same layout. A subclass
 * supplies the views through the constructor, and each is stored once in a final field.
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

import com.zennorio.xianjian.mi.R;

@SuppressWarnings("unchecked")
public abstract class GameFpsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNetBandwidth;

  @NonNull
  public final TextView tvNetDelay;

  @NonNull
  public final TextView tvNetFps;

  /**
   * The views arrive in the order bandwidth, delay, fps. The subclass must pass each view into its
   * matching parameter, and _localFieldCount goes on to ViewDataBinding unchanged.
   */
  public GameFpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNetBandwidth, TextView tvNetDelay, TextView tvNetFps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNetBandwidth = tvNetBandwidth;
    this.tvNetDelay = tvNetDelay;
    this.tvNetFps = tvNetFps;
  }

  @NonNull
  public static GameFpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameFpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameFpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_game_fps, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GameFpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The returned root is therefore detached and
    // gets no layout params from a container; the caller adds it wherever it is needed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_game_fps, null, false, component);
  }

  public static GameFpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameFpsBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.view_game_fps);
  }
}
