/*
 * View binding for the dialog_exit_game layout. bind walks the inflated view and looks up nineteen
 * child views by id in a fixed order. It either returns a holder with all of them or throws an
 * exception naming the first one missing. inflate only creates the view, optionally adds it to a
 * parent, and defers to bind. The fields cover an avatar, icon, several layout rows, a network
 * switch and a set of text views, and they never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennorio.xianjian.mi.R;
import com.welbenia.common.widget.AvatarView;

public final class ExitGameDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up as a ConstraintLayout. A view with this id but another type fails with
     * ClassCastException inside bind instead of the missing-view error.
     */
    @NonNull
    public final ConstraintLayout group1;

    @NonNull
    public final ConstraintLayout group2;

    /**
     * A custom widget type, so the layout must declare iv_avatar with that class or a subclass for
     * the assignment in bind to succeed.
     */
    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView iconVip;

    @NonNull
    public final LinearLayout chargeLayout;

    @NonNull
    public final LinearLayout diamondsLayout;

    @NonNull
    public final RelativeLayout feedbackLayout;

    /**
     * A platform android.widget.Switch, so the switch_net element must be of that type rather than
     * another switch class.
     */
    @NonNull
    public final Switch netSwitch;

    /**
     * Typed only as View, so any widget with id temp1 satisfies the lookup. The same holds for
     * temp2.
     */
    @NonNull
    public final View temp1;

    @NonNull
    public final View temp2;

    @NonNull
    public final TextView choosePicText;

    @NonNull
    public final TextView diamondNumText;

    @NonNull
    public final TextView exitGameText;

    @NonNull
    public final TextView highClearText;

    @NonNull
    public final TextView lowClearText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView netStateText;

    @NonNull
    public final TextView paymentRechargeText;

    /**
     * Filled from the view whose id is tv_ultla_clear.
     */
    @NonNull
    public final TextView ultraClearText;

    /**
     * Takes the views in the order bind looks them up. Swapping two arguments of the same type,
     * such as any two TextViews, would still compile but put views in the wrong fields.
     */
    private ExitGameDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout group1,
            @NonNull ConstraintLayout group2, @NonNull AvatarView avatar,
            @NonNull ImageView iconVip, @NonNull LinearLayout chargeLayout,
            @NonNull LinearLayout diamondsLayout,
            @NonNull RelativeLayout feedbackLayout, @NonNull Switch netSwitch,
            @NonNull View temp1, @NonNull View temp2, @NonNull TextView choosePicText,
            @NonNull TextView diamondNumText, @NonNull TextView exitGameText,
            @NonNull TextView highClearText, @NonNull TextView lowClearText,
            @NonNull TextView nameText, @NonNull TextView netStateText,
            @NonNull TextView paymentRechargeText, @NonNull TextView ultraClearText) {
        this.rootView = rootView;
        this.group1 = group1;
        this.group2 = group2;
        this.avatar = avatar;
        this.iconVip = iconVip;
        this.chargeLayout = chargeLayout;
        this.diamondsLayout = diamondsLayout;
        this.feedbackLayout = feedbackLayout;
        this.netSwitch = netSwitch;
        this.temp1 = temp1;
        this.temp2 = temp2;
        this.choosePicText = choosePicText;
        this.diamondNumText = diamondNumText;
        this.exitGameText = exitGameText;
        this.highClearText = highClearText;
        this.lowClearText = lowClearText;
        this.nameText = nameText;
        this.netStateText = netStateText;
        this.paymentRechargeText = paymentRechargeText;
        this.ultraClearText = ultraClearText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitGameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params from the XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitGameDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself, which
        // bind then treats as a ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_exit_game, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExitGameDialogBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each step stores the id it is about to look up, so breaking out leaves id
        // on the first missing view and skips every later check.
        missingId: {
            id = R.id.group1;
            // findViewById searches the whole subtree of rootView, including rootView itself, so
            // group1 may sit at any depth.
            ConstraintLayout group1 = rootView.findViewById(R.id.group1);
            if (group1 == null) {
                break missingId;
            }

            id = R.id.group2;
            ConstraintLayout group2 = rootView.findViewById(R.id.group2);
            if (group2 == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView avatar = rootView.findViewById(R.id.iv_avatar);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_icon_vip;
            ImageView iconVip = rootView.findViewById(R.id.iv_icon_vip);
            if (iconVip == null) {
                break missingId;
            }

            id = R.id.ll_charge;
            LinearLayout chargeLayout = rootView.findViewById(R.id.ll_charge);
            if (chargeLayout == null) {
                break missingId;
            }

            id = R.id.ll_cloud_diamonds;
            LinearLayout diamondsLayout = rootView.findViewById(R.id.ll_cloud_diamonds);
            if (diamondsLayout == null) {
                break missingId;
            }

            id = R.id.rl_feedback;
            RelativeLayout feedbackLayout = rootView.findViewById(R.id.rl_feedback);
            if (feedbackLayout == null) {
                break missingId;
            }

            id = R.id.switch_net;
            // The result is assigned to a Switch variable, so a different widget type under this
            // id throws ClassCastException at this line.
            Switch netSwitch = rootView.findViewById(R.id.switch_net);
            if (netSwitch == null) {
                break missingId;
            }

            id = R.id.temp1;
            View temp1 = rootView.findViewById(R.id.temp1);
            if (temp1 == null) {
                break missingId;
            }

            id = R.id.temp2;
            View temp2 = rootView.findViewById(R.id.temp2);
            if (temp2 == null) {
                break missingId;
            }

            id = R.id.tv_choose_pic;
            TextView choosePicText = rootView.findViewById(R.id.tv_choose_pic);
            if (choosePicText == null) {
                break missingId;
            }

            id = R.id.tv_diamond_num;
            TextView diamondNumText = rootView.findViewById(R.id.tv_diamond_num);
            if (diamondNumText == null) {
                break missingId;
            }

            id = R.id.tv_exit_game;
            TextView exitGameText = rootView.findViewById(R.id.tv_exit_game);
            if (exitGameText == null) {
                break missingId;
            }

            id = R.id.tv_high_clear;
            TextView highClearText = rootView.findViewById(R.id.tv_high_clear);
            if (highClearText == null) {
                break missingId;
            }

            id = R.id.tv_low_clear;
            TextView lowClearText = rootView.findViewById(R.id.tv_low_clear);
            if (lowClearText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(R.id.tv_name);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_net_state;
            TextView netStateText = rootView.findViewById(R.id.tv_net_state);
            if (netStateText == null) {
                break missingId;
            }

            id = R.id.tv_payment_recharge;
            TextView paymentRechargeText = rootView.findViewById(R.id.tv_payment_recharge);
            if (paymentRechargeText == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the constructor below requires all nineteen
            // lookups to have returned views.
            id = R.id.tv_ultla_clear;
            TextView ultraClearText = rootView.findViewById(R.id.tv_ultla_clear);
            if (ultraClearText == null) {
                break missingId;
            }

            // Casting rootView assumes the layout root is a ConstraintLayout. Any other root type
            // throws here even though every child was found.
            return new ExitGameDialogBinding((ConstraintLayout) rootView, group1, group2, avatar,
                    iconVip, chargeLayout, diamondsLayout, feedbackLayout, netSwitch, temp1, temp2,
                    choosePicText, diamondNumText, exitGameText, highClearText, lowClearText,
                    nameText, netStateText, paymentRechargeText, ultraClearText);
        }
        // getResourceName returns the package-qualified name. For example, a missing tv_net_state
        // yields a message ending in ":id/tv_net_state".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
