/*
 * View binding for a single payment diamond item. inflate creates the item_payment_diamond layout,
 * and bind checks its four children before wrapping them with the root: a count row plus currency
 * amount, currency tag and diamond count text views. Any missing child stops binding with a
 * NullPointerException naming that id, so a binding that is returned holds all four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennorio.xianjian.mi.R;

public final class PaymentDiamondItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout countLayout;

    @NonNull
    public final TextView currencyNum;

    @NonNull
    public final TextView currencyTag;

    @NonNull
    public final TextView diamondNum;

    /**
     * Private so that every instance passes through bind's null checks first.
     */
    private PaymentDiamondItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout countLayout,
            @NonNull TextView currencyNum, @NonNull TextView currencyTag,
            @NonNull TextView diamondNum) {
        this.rootView = rootView;
        this.countLayout = countLayout;
        this.currencyNum = currencyNum;
        this.currencyTag = currencyTag;
        this.diamondNum = diamondNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDiamondItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDiamondItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent only when asked. With attachToParent true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_payment_diamond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentDiamondItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id on the first missing view and
        // the views after it are never looked up.
        missingId: {
            id = R.id.ll_count;
            LinearLayout countLayout = rootView.findViewById(R.id.ll_count);
            if (countLayout == null) {
                break missingId;
            }

            id = R.id.tv_currency_num;
            TextView currencyNum = rootView.findViewById(R.id.tv_currency_num);
            if (currencyNum == null) {
                break missingId;
            }

            id = R.id.tv_currency_tag;
            TextView currencyTag = rootView.findViewById(R.id.tv_currency_tag);
            if (currencyTag == null) {
                break missingId;
            }

            // tv_diamond_num also appears in the exit-game dialog binding. The lookup is scoped to
            // this rootView's subtree, so the two layouts do not interfere.
            id = R.id.tv_diamond_num;
            TextView diamondNum = rootView.findViewById(R.id.tv_diamond_num);
            if (diamondNum == null) {
                break missingId;
            }

            // The cast requires the item's root to be a ConstraintLayout. A different root type
            // throws ClassCastException after all four lookups succeed.
            return new PaymentDiamondItemBinding((ConstraintLayout) rootView, countLayout,
                    currencyNum, currencyTag, diamondNum);
        }
        // For example, if tv_currency_tag is missing, id holds that id and the message ends with
        // ":id/tv_currency_tag".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
