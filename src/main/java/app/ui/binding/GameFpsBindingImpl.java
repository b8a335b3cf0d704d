/*
 * Concrete binding that breaks the inflated view_game_fps tree into numbered slots and hands three
 * of them to the parent constructor. The public constructor runs mapBindings first, using
 * sViewsWithIds to place each view that has an id. The private constructor then casts the slots,
 * clears the root's tag and registers this binding on the root. The layout binds no expressions,
 * so dirtyFlags is the only state: invalidateAll sets it and schedules a rebind, and
 * executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public class GameFpsBindingImpl extends GameFpsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots start at 1 because slot 0 holds the layout root. That is why mapBindings is asked for
    // 4 slots: the root plus these three ids.
    sViewsWithIds.put(R.id.tv_net_delay, 1);
    sViewsWithIds.put(R.id.tv_net_bandwidth, 2);
    sViewsWithIds.put(R.id.tv_net_fps, 3);
  }

  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

  /**
   * Starts with every bit set and is narrowed to 0x1 by invalidateAll in the constructor. Any
   * nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
   */
  private long dirtyFlags = -1;

  public GameFpsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GameFpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are picked by slot, not by position. Delay sits in slot 1 and bandwidth in slot 2,
    // so the first argument, tvNetBandwidth, is bindings[2]. A local field count of 0 matches
    // onFieldChange observing nothing.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
    );
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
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
