/*
 * Concrete binding for the loading dialog layout. It maps the view tree into three slots (the root
 * plus two views with ids) and passes the indicator and text view up to the parent. dirtyFlags is
 * guarded by this object's lock. invalidateAll sets the flag and requests a rebind, and
 * executeBindings, with no expressions to evaluate, only resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xiaomi.passport.ui.R;

public class LoadingDialogBindingImpl extends LoadingDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is reserved for the root, so the indicator takes slot 1 and the text view takes slot
    // 2. mapBindings below therefore asks for 3 slots.
    sViewsWithIds.put(R.id.pb_loading, 1);
    sViewsWithIds.put(com.zennorio.xianjian.mi.R.id.tv_dialog_content, 2);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout rootLayout;

  private long dirtyFlags = -1;

  public LoadingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LoadingDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] is cast to the indicator type and bindings[2] to TextView, matching the ids
    // registered in the static block.
    super(bindingComponent, root, 0
        , (com.wang.avi.AVLoadingIndicatorView) bindings[1]
        , (android.widget.TextView) bindings[2]
    );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // The root's tag was read by mapBindings to recognise the layout root. It is cleared once the
    // slots are filled, and setRootTag then ties this binding to the root view.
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
