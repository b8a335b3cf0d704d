/*
 * Concrete binding for fragment_game_drawer. A static table gives each of twenty-one view ids a
 * slot from 1 to 21, mapBindings walks the inflated tree once to fill a 22-slot array, and the
 * constructor casts each slot to its field type and hands it to the base class. Slot 0 is the
 * NestedScrollView root, which is kept in a private field here. executeBindings writes no view
 * values, so the overrides only track whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;

public class FragmentGameDrawerBindingImpl extends FragmentGameDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices must be unique and below the array size passed to mapBindings. For example,
        // tv_diamond_num gets 9, so bindings[9] becomes diamondNumText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_exit_game, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_icon_vip, 4);
        sViewsWithIds.put(R.id.group1, 5);
        sViewsWithIds.put(R.id.ll_cloud_diamonds, 6);
        sViewsWithIds.put(R.id.tv_consume_unit, 7);
        sViewsWithIds.put(R.id.ll_charge, 8);
        sViewsWithIds.put(R.id.tv_diamond_num, 9);
        sViewsWithIds.put(R.id.tv_payment_recharge, 10);
        sViewsWithIds.put(R.id.temp1, 11);
        sViewsWithIds.put(R.id.tv_vip_freetime, 12);
        sViewsWithIds.put(R.id.group2, 13);
        sViewsWithIds.put(R.id.tv_net_state, 14);
        sViewsWithIds.put(R.id.switch_net, 15);
        sViewsWithIds.put(R.id.temp2, 16);
        sViewsWithIds.put(R.id.tv_choose_pic, 17);
        sViewsWithIds.put(R.id.tv_ultla_clear, 18);
        sViewsWithIds.put(R.id.tv_high_clear, 19);
        sViewsWithIds.put(R.id.tv_low_clear, 20);
        sViewsWithIds.put(R.id.rl_feedback, 21);
    }
    /**
     * The layout root, taken from slot 0. It has no public field in the base class.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    public FragmentGameDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root slot plus the 21 ids above. A new id with a larger index needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, sViewsWithIds));
    }
    private FragmentGameDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout, or construction throws
        // ClassCastException; for example, bindings[15] from switch_net must be a Switch.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.welbenia.common.widget.AvatarView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.Switch) bindings[15]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the view leads
        // back to its binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and asks the library to schedule executeBindings, so a fresh
        // binding reports pending bindings until that runs.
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
            // Clearing the flag is all executeBindings does; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
