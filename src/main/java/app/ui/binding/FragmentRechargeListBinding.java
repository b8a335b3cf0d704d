/*
 * Concrete FragmentPaymentDiamondBinding for a layout rooted at a ConstraintLayout that holds one
 * list view. mapBindings places the root in slot 0 and rv_list in slot 1, and the private
 * constructor passes slot 1 up as recyclerView. No variables or observed fields exist, so
 * dirtyFlags only records whether an invalidation is still waiting for executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public class FragmentRechargeListBinding extends FragmentPaymentDiamondBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    // Maps each view id to its slot in the bindings array
    static {
        viewIdMap = new SparseIntArray();
        // The slot number must match the index read in the private constructor; rv_list is slot 1
        // and becomes recyclerView.
        viewIdMap.put(R.id.rv_list, 1);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public FragmentRechargeListBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The array size 2 covers rv_list plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions, executing only ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty before requestRebind schedules executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable) {
        // Every variable id is reported as set; nothing is kept.
        return true;
    }

    private FragmentRechargeListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then ties root to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // A rebind is pending from construction onward.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed field can change and false is returned.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
