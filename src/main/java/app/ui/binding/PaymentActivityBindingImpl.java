/*
 * Concrete binding for a layout whose root is an ImmerseConstraintLayout. A two-entry id table
 * puts iv_poster in slot 1 and fl_container in slot 2 of the array that mapBindings fills. The
 * constructor passes the FrameLayout and ImageView to the PaymentActivityBinding base and keeps
 * the root itself. Its overrides only track one pending-rebind flag, which executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;
import com.welbenia.common.widget.immerselayout.ImmerseConstraintLayout;

public class PaymentActivityBindingImpl extends PaymentActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_poster, 1);
        sViewsWithIds.put(R.id.fl_container, 2);
    }
    @NonNull
    private final ImmerseConstraintLayout rootLayout;

    public PaymentActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    private PaymentActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters take the container before the poster, so slot 2 is passed ahead of
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (com.welbenia.common.widget.immerselayout.ImmerseConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag links this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Resetting the flag to 0 is all executeBindings does; hasPendingBindings then reports
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
