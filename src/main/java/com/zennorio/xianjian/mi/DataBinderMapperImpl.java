/*
 * Maps Android layout resource ids and view tags to binding classes for this module, as the
 * DataBinderMapper that the androidx data binding library calls. A static table turns each
 * R.layout id into a small internal index from 1 to 22. getDataBinder switches on that index,
 * checks the root view's tag, and constructs the matching binding. getLayoutId works in reverse,
 * from a tag string back to an R.layout id, through InnerLayoutIdLookup. convertBrIdToString names
 * binding variable ids through BrIdNames, and collectDependencies hands the library three further
 * mappers to consult.
 */
package com.zennorio.xianjian.mi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityConsumeRecordBinding;
import app.ui.binding.ActivityPlayGameBindingImpl;
import app.ui.binding.CommonDialogBinding;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.ConfirmDialogBindingImpl;
import app.ui.binding.DialogConfirmBinding;
import app.ui.binding.DialogFragmentGameConsumeTipBinding;
import app.ui.binding.EnvSettingBindingImpl;
import app.ui.binding.FragmentGameDrawerBindingImpl;
import app.ui.binding.FragmentPaymentTabsBinding;
import app.ui.binding.FragmentRechargeListBinding;
import app.ui.binding.GameFpsBindingImpl;
import app.ui.binding.LoadingDialogBindingImpl;
import app.ui.binding.LoginDialogBindingImpl;
import app.ui.binding.MainActivityBindingImpl;
import app.ui.binding.PosterBindingImpl;
import app.ui.binding.PaymentActivityBindingImpl;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.TopNoticeBindingImpl;
import app.ui.binding.UserCenterBindingImpl;
import app.ui.binding.VipProfileBinding;
import app.ui.binding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not a layout of this mapper". A new layout needs four things: an
   * unused positive index here, an entry in the static block, a case in the switch, and its tag in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCONSUMERECORD = 1;

  private static final int LAYOUT_ACTIVITYGAMELAUNCH = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPAYMENT = 4;

  private static final int LAYOUT_ACTIVITYPLAYGAME = 5;

  private static final int LAYOUT_ACTIVITYTEST = 6;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 7;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 8;

  private static final int LAYOUT_DIALOGAGREEMENT = 9;

  private static final int LAYOUT_DIALOGCOMMON = 10;

  private static final int LAYOUT_DIALOGFRAGMENTCOMMON = 11;

  private static final int LAYOUT_DIALOGFRAGMENTGAMECONSUMETIP = 12;

  private static final int LAYOUT_DIALOGFRAGMENTLOADING = 13;

  private static final int LAYOUT_DIALOGLOGIN = 14;

  private static final int LAYOUT_DIALOGLOGOUT = 15;

  private static final int LAYOUT_FRAGMENTGAMEDRAWER = 16;

  private static final int LAYOUT_FRAGMENTGAMETOPNOTICE = 17;

  private static final int LAYOUT_FRAGMENTHOMEUSERINFO = 18;

  private static final int LAYOUT_FRAGMENTPAYMENT = 19;

  private static final int LAYOUT_FRAGMENTPAYMENTDIAMOND = 20;

  private static final int LAYOUT_FRAGMENTPAYMENTVIP = 21;

  private static final int LAYOUT_VIEWGAMEFPS = 22;

  /**
   * Keyed by R.layout resource id, with the index constants above as values. Capacity 22 equals
   * the number of entries put in the static block, so the array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Every layout put here also needs a case in getDataBinder. A layout mapped here but missing
    // from the switch falls through it, because the switch has no default, and getDataBinder then
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.activity_consume_record, LAYOUT_ACTIVITYCONSUMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.activity_game_launch, LAYOUT_ACTIVITYGAMELAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.activity_play_game, LAYOUT_ACTIVITYPLAYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.activity_user_center, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.dialog_fragment_common, LAYOUT_DIALOGFRAGMENTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.dialog_fragment_game_consume_tip, LAYOUT_DIALOGFRAGMENTGAMECONSUMETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.dialog_fragment_loading, LAYOUT_DIALOGFRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.dialog_logout, LAYOUT_DIALOGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.fragment_game_drawer, LAYOUT_FRAGMENTGAMEDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.fragment_game_top_notice, LAYOUT_FRAGMENTGAMETOPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.fragment_home_userinfo, LAYOUT_FRAGMENTHOMEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.fragment_payment_diamond, LAYOUT_FRAGMENTPAYMENTDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.fragment_payment_vip, LAYOUT_FRAGMENTPAYMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennorio.xianjian.mi.R.layout.view_game_fps, LAYOUT_VIEWGAMEFPS);
  }

  /**
   * Builds a new list on each call holding three mappers: the library's base adapters mapper and
   * two from other packages. The list is created with capacity for exactly those three.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.welbenia.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // Only id 0 is named, as "_all". SparseArray.get returns null for any other id, and that null
    // is returned to the caller unchanged.
    String localizedName = BrIdNames.BR_ID_TO_NAME.get(localizedId);
    return localizedName;
  }

  /**
   * Builds the binding for a layout with a single root view. Returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it throws, rather than returning null, when the
   * root view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: passing R.layout.dialog_login gives 14. An id that was never put in the static
    // block gives 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared as a whole string, so a tag such as "layout/dialog_login" without the
      // "_0" suffix is rejected.
      final Object tag = view.getTag();
      // A missing tag fails with a RuntimeException before any case is tried, even though the
      // layout id itself was recognised.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<layout name>_0", and builds the binding class
      // paired with that layout. The class name need not echo the layout name; for example,
      // activity_game_launch gives PosterBindingImpl. Any other tag throws an
      // IllegalArgumentException that names the layout and quotes the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONSUMERECORD: {
          // equals is called on the string literal, so a tag that is not a String simply compares
          // false and reaches the throw instead of failing with a cast error.
          if ("layout/activity_consume_record_0".equals(tag)) {
            return new ActivityConsumeRecordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_consume_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMELAUNCH: {
          if ("layout/activity_game_launch_0".equals(tag)) {
            return new PosterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new PaymentActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYGAME: {
          if ("layout/activity_play_game_0".equals(tag)) {
            return new ActivityPlayGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new EnvSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERCENTER: {
          if ("layout/activity_user_center_0".equals(tag)) {
            return new UserCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Three dialog layouts use three different confirm-style classes: dialog_agreement uses
        // DialogConfirmBinding here, dialog_common uses ConfirmDialogBinding, and dialog_logout
        // uses ConfirmDialogBindingImpl. That pairing is fixed only by these cases.
        case  LAYOUT_DIALOGAGREEMENT: {
          if ("layout/dialog_agreement_0".equals(tag)) {
            return new DialogConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTCOMMON: {
          if ("layout/dialog_fragment_common_0".equals(tag)) {
            return new CommonDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTGAMECONSUMETIP: {
          if ("layout/dialog_fragment_game_consume_tip_0".equals(tag)) {
            return new DialogFragmentGameConsumeTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_game_consume_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTLOADING: {
          if ("layout/dialog_fragment_loading_0".equals(tag)) {
            return new LoadingDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new LoginDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGOUT: {
          if ("layout/dialog_logout_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEDRAWER: {
          if ("layout/fragment_game_drawer_0".equals(tag)) {
            return new FragmentGameDrawerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMETOPNOTICE: {
          if ("layout/fragment_game_top_notice_0".equals(tag)) {
            return new TopNoticeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_top_notice is invalid. Received: " + tag);
        }
        // Several fragments map to classes whose names differ from their layouts:
        // fragment_home_userinfo to VipProfileBinding, fragment_payment to
        // FragmentPaymentTabsBinding, fragment_payment_diamond to FragmentRechargeListBinding, and
        // fragment_payment_vip to RecyclerListBinding.
        case  LAYOUT_FRAGMENTHOMEUSERINFO: {
          if ("layout/fragment_home_userinfo_0".equals(tag)) {
            return new VipProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new FragmentPaymentTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTDIAMOND: {
          if ("layout/fragment_payment_diamond_0".equals(tag)) {
            return new FragmentRechargeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTVIP: {
          if ("layout/fragment_payment_vip_0".equals(tag)) {
            return new RecyclerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_vip is invalid. Received: " + tag);
        }
        // This is the last internal index, 22. A new layout would take 23 and need its own case
        // after this one.
        case  LAYOUT_VIEWGAMEFPS: {
          if ("layout/view_game_fps_0".equals(tag)) {
            return new GameFpsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_game_fps is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in the table, and for any index that has no case in the switch.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id, using InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once instead of being looked up as a null key in the HashMap.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_game_fps_0" yields R.layout.view_game_fps. A tag not among the 22 keys
    // gives null, which is reported as 0, a value Android never assigns as a resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts bound from several root views, which receives them as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout id, the first view must carry a tag or a RuntimeException is thrown.
    // After that check, null is returned for every layout id, known or not.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Static holder of names for binding variable ids, read by convertBrIdToString. The private
   * constructor prevents instances.
   */
  public static class BrIdNames {
    public static final SparseArray<String> BR_ID_TO_NAME;
    static {
      // Capacity 1 fits the single entry, which names id 0 as "_all".
      BR_ID_TO_NAME = new SparseArray<>(1);
      BR_ID_TO_NAME.put(0, "_all");
    }
    private BrIdNames() {}
  }

  /**
   * Tag-to-layout table read by getLayoutId. Each key is the same "layout/<name>_0" string that
   * getDataBinder accepts for that layout, so a tag renamed in one place must be renamed in the
   * other.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys;
    static {
      // Sized for the 22 tags below, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. Duplicate
      // keys would silently overwrite earlier entries, so each tag appears once.
      sKeys = new HashMap<>(22);
      sKeys.put("layout/activity_consume_record_0", com.zennorio.xianjian.mi.R.layout.activity_consume_record);
      sKeys.put("layout/activity_game_launch_0", com.zennorio.xianjian.mi.R.layout.activity_game_launch);
      sKeys.put("layout/activity_main_0", com.zennorio.xianjian.mi.R.layout.activity_main);
      sKeys.put("layout/activity_payment_0", com.zennorio.xianjian.mi.R.layout.activity_payment);
      sKeys.put("layout/activity_play_game_0", com.zennorio.xianjian.mi.R.layout.activity_play_game);
      sKeys.put("layout/activity_test_0", com.zennorio.xianjian.mi.R.layout.activity_test);
      sKeys.put("layout/activity_user_center_0", com.zennorio.xianjian.mi.R.layout.activity_user_center);
      sKeys.put("layout/activity_webview_0", com.zennorio.xianjian.mi.R.layout.activity_webview);
      sKeys.put("layout/dialog_agreement_0", com.zennorio.xianjian.mi.R.layout.dialog_agreement);
      sKeys.put("layout/dialog_common_0", com.zennorio.xianjian.mi.R.layout.dialog_common);
      sKeys.put("layout/dialog_fragment_common_0", com.zennorio.xianjian.mi.R.layout.dialog_fragment_common);
      sKeys.put("layout/dialog_fragment_game_consume_tip_0", com.zennorio.xianjian.mi.R.layout.dialog_fragment_game_consume_tip);
      sKeys.put("layout/dialog_fragment_loading_0", com.zennorio.xianjian.mi.R.layout.dialog_fragment_loading);
      sKeys.put("layout/dialog_login_0", com.zennorio.xianjian.mi.R.layout.dialog_login);
      sKeys.put("layout/dialog_logout_0", com.zennorio.xianjian.mi.R.layout.dialog_logout);
      sKeys.put("layout/fragment_game_drawer_0", com.zennorio.xianjian.mi.R.layout.fragment_game_drawer);
      sKeys.put("layout/fragment_game_top_notice_0", com.zennorio.xianjian.mi.R.layout.fragment_game_top_notice);
      sKeys.put("layout/fragment_home_userinfo_0", com.zennorio.xianjian.mi.R.layout.fragment_home_userinfo);
      sKeys.put("layout/fragment_payment_0", com.zennorio.xianjian.mi.R.layout.fragment_payment);
      sKeys.put("layout/fragment_payment_diamond_0", com.zennorio.xianjian.mi.R.layout.fragment_payment_diamond);
      sKeys.put("layout/fragment_payment_vip_0", com.zennorio.xianjian.mi.R.layout.fragment_payment_vip);
      sKeys.put("layout/view_game_fps_0", com.zennorio.xianjian.mi.R.layout.view_game_fps);
    }
    /**
     * The private constructor keeps this a static holder with no instances.
     */
    private InnerLayoutIdLookup() {}
  }
}
