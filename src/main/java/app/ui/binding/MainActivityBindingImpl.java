/*
 * Concrete binding for the main activity layout. mapBindings walks the tree into seven slots, and
 * the private constructor casts six of them into the parent's fields. The root is a custom
 * constraint layout, kept in its own field. dirtyFlags is read and written only under this
 * object's lock. invalidateAll sets it and requests a rebind, and executeBindings resets it
 * because the layout binds no expressions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public class MainActivityBindingImpl extends MainActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_bg, 1);
    // The view with id sfv becomes slot 2, which is later cast to SurfaceView for the surfaceView
    // field.
    sViewsWithIds.put(R.id.sfv, 2);
    sViewsWithIds.put(R.id.fl_userinfo_container, 3);
    sViewsWithIds.put(R.id.ll_start_game, 4);
    sViewsWithIds.put(R.id.tv_trial, 5);
    sViewsWithIds.put(R.id.bt_logout, 6);
  }

  // views
  @NonNull
  private final com.welbenia.common.widget.immerselayout.ImmerseConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: slot 0 for the root plus the six ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are chosen by id, not by argument position. btLogout comes first but is bindings[6],
    // because bt_logout was registered sixth. ivBg is bindings[1] and tvTrial is bindings[5].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.view.SurfaceView) bindings[2]
        , (android.widget.TextView) bindings[5]
    );
    // The cast requires that the layout root really is this layout type. If the tree is inflated
    // from a different root, a ClassCastException is thrown here.
    this.rootLayout = (com.welbenia.common.widget.immerselayout.ImmerseConstraintLayout) bindings[0];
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
