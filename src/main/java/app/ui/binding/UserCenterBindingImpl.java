/*
 * Concrete binding for the user-center layout. Sixteen ids map to slots 1 to 16, and mapBindings
 * fills a seventeen-slot array from the inflated tree with the root at slot 0. The private
 * constructor casts each slot to the type UserCenterBinding expects. With no variables or observed
 * fields, the only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public class UserCenterBindingImpl extends UserCenterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_poster, 1);
        // Two ids in this table come from a different package's resource class than the rest.
        // Those views are found only if the layout uses exactly those ids.
        sViewsWithIds.put(com.sobot.chat.R.id.iv_back, 2);
        sViewsWithIds.put(com.sobot.chat.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.space1, 5);
        sViewsWithIds.put(R.id.iv_icon_vip, 6);
        sViewsWithIds.put(R.id.tv_nickname, 7);
        sViewsWithIds.put(R.id.tv_user_id, 8);
        sViewsWithIds.put(R.id.ll_vip_card, 9);
        sViewsWithIds.put(R.id.tv_vip_label, 10);
        sViewsWithIds.put(R.id.tv_open_vip, 11);
        sViewsWithIds.put(R.id.ll_user_db, 12);
        sViewsWithIds.put(R.id.tv_db, 13);
        sViewsWithIds.put(R.id.ll_free_time, 14);
        sViewsWithIds.put(R.id.tv_ex_time, 15);
        sViewsWithIds.put(R.id.ll_feedback, 16);
    }
    private final com.welbenia.common.widget.immerselayout.ImmerseFrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public UserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the sixteen mapped ids, and it has to grow with any entry added
        // to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private UserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, avatar
        // gets slot 4 (iv_avatar), backIcon slot 2 (iv_back) and posterImage slot 1 (iv_poster).
        super(bindingComponent, root, 0
            , (com.welbenia.common.widget.AvatarView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // The root is kept privately as an ImmerseFrameLayout; the cast fails if the layout's root
        // element has another type.
        this.mboundView0 = (com.welbenia.common.widget.immerselayout.ImmerseFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Only clears the flag: there are no expressions to evaluate, so views keep whatever
            // state callers set on them.
            mDirtyFlags = 0;
        }
    }
}
