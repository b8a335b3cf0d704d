/*
 * Data-binding class for a layout with no variables and no views looked up by id. mapBindings
 * fills only the root slot, and the class tracks nothing beyond whether a rebind is pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogFragmentGameConsumeTipBinding extends ViewDataBinding {

  private long dirtyFlags = -1;

  public DialogFragmentGameConsumeTipBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // With a count of 1 and no id table, only slot 0, the root, is filled.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private DialogFragmentGameConsumeTipBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and requests a rebind. executeBindings answers that request by clearing
    // the flag.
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
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
