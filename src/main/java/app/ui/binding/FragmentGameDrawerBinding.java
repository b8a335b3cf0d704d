/*
 * Declares typed handles for the twenty-one named views of the fragment_game_drawer layout and the
 * static factories that build the binding. The views are two ConstraintLayout groups, an
 * AvatarView, a VIP ImageView, charge and cloud-diamond rows, a feedback row, a network Switch,
 * two plain View fields and eleven text views. All inflate and bind overloads reach
 * ViewDataBinding with R.layout.fragment_game_drawer, using DataBindingUtil's default component
 * unless one is passed. A concrete subclass fills the fields through the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennorio.xianjian.mi.R;
import com.welbenia.common.widget.AvatarView;

public abstract class FragmentGameDrawerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout group1;

  @NonNull
  public final ConstraintLayout group2;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LinearLayout chargeLayout;

  @NonNull
  public final LinearLayout cloudDiamondsLayout;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final Switch netSwitch;

  /**
   * Typed as plain View, so callers get only the base View methods without a cast.
   */
  @NonNull
  public final View temp1;

  @NonNull
  public final View temp2;

  @NonNull
  public final TextView choosePicText;

  @NonNull
  public final TextView consumeUnitText;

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

  @NonNull
  public final TextView ultraClearText;

  @NonNull
  public final TextView vipFreetimeText;

  /**
   * With twenty-one view parameters the order is easy to get wrong. FragmentGameDrawerBindingImpl
   * supplies them by array index, so adding or reordering a parameter means updating that call to
   * match.
   */
  public FragmentGameDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout group1, ConstraintLayout group2, AvatarView avatarView, ImageView vipIcon,
      LinearLayout chargeLayout, LinearLayout cloudDiamondsLayout, RelativeLayout feedbackLayout,
      Switch netSwitch, View temp1, View temp2, TextView choosePicText, TextView consumeUnitText,
      TextView diamondNumText, TextView exitGameText, TextView highClearText,
      TextView lowClearText, TextView nameText, TextView netStateText,
      TextView paymentRechargeText, TextView ultraClearText, TextView vipFreetimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group1 = group1;
    this.group2 = group2;
    this.avatarView = avatarView;
    this.vipIcon = vipIcon;
    this.chargeLayout = chargeLayout;
    this.cloudDiamondsLayout = cloudDiamondsLayout;
    this.feedbackLayout = feedbackLayout;
    this.netSwitch = netSwitch;
    this.temp1 = temp1;
    this.temp2 = temp2;
    this.choosePicText = choosePicText;
    this.consumeUnitText = consumeUnitText;
    this.diamondNumText = diamondNumText;
    this.exitGameText = exitGameText;
    this.highClearText = highClearText;
    this.lowClearText = lowClearText;
    this.nameText = nameText;
    this.netStateText = netStateText;
    this.paymentRechargeText = paymentRechargeText;
    this.ultraClearText = ultraClearText;
    this.vipFreetimeText = vipFreetimeText;
  }

  @NonNull
  public static FragmentGameDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload with the default component, which inflates
    // with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here and in the next overload. attachToRoot true adds the tree to
    // root, while false lets root only provide LayoutParams.
    return ViewDataBinding.<FragmentGameDrawerBinding>inflateInternal(inflater, R.layout.fragment_game_drawer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGameDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameDrawerBinding>inflateInternal(inflater, R.layout.fragment_game_drawer, null, false, component);
  }

  public static FragmentGameDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_game_drawer. The cast narrows the library's
    // generic ViewDataBinding result to this type.
    return (FragmentGameDrawerBinding)bind(component, view, R.layout.fragment_game_drawer);
  }
}
