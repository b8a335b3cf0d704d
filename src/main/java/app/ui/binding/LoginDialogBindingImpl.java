/*
 * Concrete binding for the login dialog. It maps the tree into ten slots and passes nine of them
 * to the parent in the parent's parameter order. The ids in sViewsWithIds decide each view's slot,
 * and the private constructor casts each slot to its widget type. dirtyFlags, guarded by this
 * object's lock, is the only mutable state. It is set by invalidateAll and cleared by
 * executeBindings, which has no expressions to run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public class LoginDialogBindingImpl extends LoginDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers run 1 to 9 because slot 0 is the root. mapBindings below therefore asks for 10
    // slots.
    sViewsWithIds.put(R.id.tv_login_system, 1);
    sViewsWithIds.put(R.id.iv_mi_bg, 2);
    sViewsWithIds.put(R.id.tv_login_local, 3);
    sViewsWithIds.put(R.id.tv_login_mi_account, 4);
    // The view with id ll becomes slot 5, which is handed to the llContainer parameter.
    sViewsWithIds.put(R.id.ll, 5);
    sViewsWithIds.put(R.id.rl_cb, 6);
    sViewsWithIds.put(R.id.cb_agree, 7);
    sViewsWithIds.put(R.id.tv_user, 8);
    sViewsWithIds.put(R.id.tv_private, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public LoginDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LoginDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument is the slot of the id in the matching field, so the order jumps around. For
    // example, cbAgree is bindings[7] (cb_agree), tvLoginSystem is bindings[1], and tvUser, the
    // last parameter, is bindings[8] because tv_user was registered eighth.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that marked this view as the layout root for mapBindings. setRootTag then
    // stores this binding on the root view.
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
