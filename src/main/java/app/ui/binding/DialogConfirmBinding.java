/*
 * Concrete binding for a layout whose root is a ConstraintLayout; its five child views are handed
 * up to DialogAgreementBinding. The public constructor has mapBindings walk the tree into an array
 * indexed by the slots in viewIdMap, and the private constructor casts each slot to the field it
 * feeds. No variables or observable fields are bound, so dirtyFlags only records whether
 * executeBindings has run since the last invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sobot.chat.R;

public class DialogConfirmBinding extends DialogAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    // Maps each view id to its slot in the bindings array
    static {
        // Slot 0 is left for the root layout. These numbers must match the indexes read in the
        // private constructor; for example, bt_cancel maps to 4 and bindings[4] becomes btCancel.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(com.zennorio.xianjian.mi.R.id.tv_content, 2);
        viewIdMap.put(com.zennorio.xianjian.mi.R.id.bt_confirm, 3);
        viewIdMap.put(com.zennorio.xianjian.mi.R.id.bt_cancel, 4);
        viewIdMap.put(com.zennorio.xianjian.mi.R.id.iv_close, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public DialogConfirmBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The array size 6 covers the five mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is no expression to evaluate. Clearing the flag under the lock makes
            // hasPendingBindings false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 set at construction.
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
        // Nothing is stored; every variable id is answered with true.
        return true;
    }

    private DialogConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to place the root in slot 0; setRootTag then ties root
        // to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, consistent with the -1 initial flag.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no field is observed, so every change returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
