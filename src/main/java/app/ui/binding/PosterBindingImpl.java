/*
 * Concrete binding that maps a layout whose root is a constraint layout holding a single ImageView
 * with id ivPoster, and passes that image to the GameLaunchBinding constructor. mapBindings fills
 * two slots, and the constructor casts slot 1 and keeps slot 0 as the root. dirtyFlags, guarded by
 * this object's lock, is set by invalidateAll, which also requests a rebind. executeBindings only
 * resets it, since no expressions are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public class PosterBindingImpl extends GameLaunchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The only view with an id takes slot 1, because slot 0 holds the root.
    sViewsWithIds.put(R.id.ivPoster, 1);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public PosterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root in slot 0 and ivPoster in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PosterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // GameLaunchBinding's constructor is given the ImageView from slot 1 and a local field count
    // of 0, matching onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag marked it as the layout root during mapBindings and is cleared afterwards.
    // setRootTag then stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
