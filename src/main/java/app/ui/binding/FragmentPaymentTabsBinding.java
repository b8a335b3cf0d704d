/*
 * Concrete binding for a layout rooted at a LinearLayout; its six child views are handed to
 * FragmentPaymentBinding. mapBindings fills a seven-slot array keyed by viewIdMap, and the private
 * constructor reorders those slots into the parent constructor's argument order. There are no
 * variables and no observable fields. dirtyFlags only tracks whether an invalidation is waiting
 * for executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public class FragmentPaymentTabsBinding extends FragmentPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    // Maps each view id to its slot in the bindings array
    static {
        // Slot 0 holds the root. Slot numbers here must line up with the indexes read in the
        // private constructor; for example, tab_indicator is slot 1 and becomes tabLayout, and
        // cb_agree is slot 4 and becomes checkBox.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tab_indicator, 1);
        viewIdMap.put(R.id.iv_close, 2);
        viewIdMap.put(R.id.container_viewPage, 3);
        viewIdMap.put(R.id.cb_agree, 4);
        viewIdMap.put(R.id.tv_agreement, 5);
        viewIdMap.put(R.id.tv_pay, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public FragmentPaymentTabsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The size 7 is the six mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the flag and ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending; this includes the starting value -1 and the 1 set by
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flags the binding before requestRebind schedules the next executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable) {
        // Accepts any variable id and keeps nothing.
        return true;
    }

    private FragmentPaymentTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. For example, slot 4
        // (cb_agree) comes first as checkBox, and slot 1 (tab_indicator) comes fourth as
        // tabLayout.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that mapBindings used to find slot 0; setRootTag then records this
        // binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from construction onward.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist with localFieldCount 0, so no change is handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
