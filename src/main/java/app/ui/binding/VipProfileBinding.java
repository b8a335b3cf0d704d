/*
 * Concrete binding over a ConstraintLayout root whose twelve mapped views are handed to
 * HomeUserInfoBinding. mapBindings walks the tree into a thirteen-slot array, with the root in
 * slot 0 and each id in the slot given by viewIdMap. The private constructor then casts and passes
 * the slots in the parent constructor's argument order. Nothing is bound beyond the view
 * references, so dirtyFlags only tracks whether an invalidation is awaiting executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public class VipProfileBinding extends HomeUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    // Maps each view id to its slot in the bindings array
    static {
        // Slots run 1 through 12 in the order the ids are put here. Any renumbering must be
        // matched by the indexes read in the private constructor, or views land in the wrong
        // fields or fail their casts.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_container, 1);
        viewIdMap.put(R.id.iv_avatar, 2);
        viewIdMap.put(R.id.tv_nickname, 3);
        viewIdMap.put(R.id.space1, 4);
        viewIdMap.put(R.id.tv_vip_label, 5);
        viewIdMap.put(R.id.iv_icon_vip, 6);
        viewIdMap.put(R.id.tv_renew_charge, 7);
        viewIdMap.put(R.id.ll_vip_time, 8);
        viewIdMap.put(R.id.tv_ex_time, 9);
        viewIdMap.put(R.id.tv_open_vip, 10);
        viewIdMap.put(R.id.tv_db, 11);
        viewIdMap.put(R.id.tv_payment_recharge, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public VipProfileBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The size 13 is the twelve mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock ends the pending state; there is no expression to
            // evaluate.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means pending; the initial -1 and the 1 from invalidateAll both qualify.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind schedules executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable) {
        // Answers true for every variable id without storing anything.
        return true;
    }

    private VipProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The slots are passed in the alphabetical order of their ids, not in slot order. For
        // example, iv_avatar (slot 2) comes first as an AvatarView, iv_icon_vip (slot 6) second,
        // and view_container (slot 1) last as a plain View.
        super(bindingComponent, root, 0
                , (com.welbenia.common.widget.AvatarView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Space) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings relied on to find the root; setRootTag then records this
        // binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Begins with a rebind pending, matching the initial -1 flag.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields because localFieldCount is 0, so every notification returns
        // false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
