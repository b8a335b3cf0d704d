/*
 * Concrete binding for activity_play_game. A static table maps six view ids to slots in the array
 * that mapBindings fills from the inflated tree, and the constructor passes those slots to the
 * base class. executeBindings writes nothing to any view, so the dirty flag only records that a
 * rebind is pending after construction or invalidateAll, and clears that state when the bindings
 * run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public class ActivityPlayGameBindingImpl extends ActivityPlayGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root view, which is why numbering starts at 1. For example, the
        // view with id fl_game_container lands in bindings[1] and becomes gameContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_game_container, 1);
        sViewsWithIds.put(R.id.iv_poster, 2);
        sViewsWithIds.put(R.id.fl_game_netinfo, 3);
        sViewsWithIds.put(R.id.iv_game_float, 4);
        sViewsWithIds.put(R.id.fl_top_notice_container, 5);
        sViewsWithIds.put(R.id.fl_drawer_container, 6);
    }

    public ActivityPlayGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }
    private ActivityPlayGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zennorio.xianjian.mi.widget.GameNetInfoView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // The root is the DrawerLayout from slot 0. Its tag is cleared before setRootTag stores
        // this binding on it, so the view leads back to its binding.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
