/*
 * Abstract binding base that exposes the poster ImageView as a public field. A subclass looks up
 * the view, passes it in, and supplies the binding methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GameLaunchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoster;

  public GameLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoster) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoster = ivPoster;
  }
}
