/*
 * Data-binding class for a layout that declares no variables. On construction it looks up six
 * views by id into public fields. After that it only tracks a one-bit dirty flag. setVariable,
 * onFieldChange and executeBindings change no view, so a rebind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennorio.xianjian.mi.R;

public class ActivityConsumeRecordBinding extends ViewDataBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to a slot in the array that mapBindings returns. Slot 0 holds the root, so the
    // slots here run from 1 to 6.
    sViewsWithIds.put(R.id.iv_poster, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.fl_container, 4);
    sViewsWithIds.put(R.id.refresh_layout, 5);
    sViewsWithIds.put(R.id.rv_list, 6);
  }

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1 before any rebind.
   */
  private long dirtyFlags = -1;

  public ActivityConsumeRecordBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // An array length of 7 covers the root in slot 0 and slots 1 to 6 above. A slot of 7 or more
    // would fall outside it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityConsumeRecordBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivPoster = (ImageView) bindings[1];
    this.ivBack = (ImageView) bindings[2];
    this.title = (TextView) bindings[3];
    this.flContainer = (FrameLayout) bindings[4];
    this.refreshLayout = (SmartRefreshLayout) bindings[5];
    this.recyclerView = (RecyclerView) bindings[6];
    ((View) bindings[0]).setTag(null);
    // Tags the root view with this binding so the binding can be found again from the view.
    setRootTag(root);
    // Sets the single dirty bit and schedules a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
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
    // Accepts any variable id without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag under the lock is the whole rebind, and no view is touched.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
