/*
 * Base for dialogs: subclasses supply a layout id and three init hooks, and the base inflates the
 * layout and applies a frameless style. It hides the system bars on devices reporting a navigation
 * bar and installs a key listener, then calls initView, initData and initListener in that order
 * once the activity exists. One flag decides whether taps on the root view dismiss the dialog, and
 * its value is also handed to the key listener.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obrevo.dialog.R;
import com.obrevo.dialog.callback.OnDialogClick;
import com.obrevo.game.utils.DialogKeyListener;

import java.lang.reflect.Method;

/**
 * 基础DialogFragment
 */
public abstract class BaseDialogFragment<T> extends AbsDialogFragment {

    /**
     * Instance field evaluated per object, so each subclass logs under its own simple class name.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * activity
     */
    public FragmentActivity mActivity;
    /**
     * 点击事件接口
     */
    public OnDialogClick<T> mOnDialogClick;
    /**
     * 根View
     */
    public View mRootView;
    /**
     * 点击空白处能否消失
     */
    public boolean canOutSideBackDismiss = true;


    /**
     * @return 加载布局文件id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听器
     */
    public abstract void initListener();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle only takes effect before the dialog is built, which is why it runs here;
        // subclasses change the result by overriding getStyle and getStyleId.
        super.onCreate(savedInstanceState);
        // 设置style
        setStyle(getStyle(), getStyleId());


    }

    public int getStyle() {
        return STYLE_NO_FRAME;
    }

    public int getStyleId() {
        return R.style.ObreVo_UI_Full_DialogFragment_DimenEnabled_Style;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, true);
        // Clicks on the root that no child consumes go to onRootViewClick, which is how taps on
        // blank areas can dismiss the dialog.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRootViewClick();
            }
        });
        /**
         * 点击其他区域不获取焦点  避免点击其他区域唤起键盘
         */
        mRootView.setFocusable(false);
        return mRootView;
    }

    /**
     * 点击根View
     */
    public void onRootViewClick() {
        /**
         * 是否在外部、空白处点击或者按后退键时消失对话框
         */
        if (canOutSideBackDismiss) {
            dismiss();
        }
    }


    /**
     * onRootViewClick reads the field at click time, but the key listener gets its value only once
     * in onActivityCreated, so set this before showing for both to agree.
     */
    public void setCanOutSideBackDismiss(boolean canOutSideBackDismiss) {
        this.canOutSideBackDismiss = canOutSideBackDismiss;
    }

    /**
     * 设置点击事件
     */
    public void setOnDialogClick(OnDialogClick<T> onDialogClick) {
        mOnDialogClick = onDialogClick;
    }

    /**
     * 初始化位置
     */
    public void initGravity(int gravity) {
        // -1 marks no match. A gravity outside the five cases, such as TOP | LEFT, still sets the
        // position but keeps the window's current animation; Gravity.BOTTOM, for example, selects
        // the bottom-to-top animation.
        int windowAnimation = -1;
        switch (gravity) {
            case Gravity.LEFT:
                windowAnimation = R.style.DialogFragment_left_right_Animation;
                break;
            case Gravity.RIGHT:
                windowAnimation = R.style.DialogFragment_right_left_Animation;
                break;
            case Gravity.TOP:
                windowAnimation = R.style.DialogFragment_top_bottom_Animation;
                break;
            case Gravity.BOTTOM:
                windowAnimation = R.style.DialogFragment_bottom_top_Animation;
                break;
            case Gravity.CENTER:
                windowAnimation = R.style.DialogFragment_center_Animation;
                break;
        }
        // Dereferences getDialog(), so call this after the dialog exists, such as from initView;
        // from onCreate it would throw NullPointerException.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = gravity;
        if (windowAnimation != -1)
            layoutParams.windowAnimations = windowAnimation;
        window.setAttributes(layoutParams);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding an already-added fragment makes the FragmentManager throw, so repeat calls are
        // ignored.
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    private static final boolean isAndroidBox() {
        String model = Build.MODEL.toLowerCase();
        if (TextUtils.isEmpty(model)) return false;
        return (model.contains("cm201") || model.contains("hg680"));
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such resource, leaving the default of
        // false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        //获取NavigationBar是否显示
        boolean isShowMenuBar = false;
        if (id > 0) {
            isShowMenuBar = resources.getBoolean(id);
        }

        try {
            // SystemProperties is a hidden class reached by reflection; its static get ignores the
            // receiver passed to invoke.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // The property overrides the resource: "1" forces false, "0" forces true, and any
            // other value keeps the resource result.
            if ("1".equals(navBarOverride)) {
                isShowMenuBar = false;
            } else if ("0".equals(navBarOverride)) {
                isShowMenuBar = true;
            }
        } catch (Exception e) {
            // Any reflection failure falls back to the resource-based answer.
            return isShowMenuBar;
        }

        return isShowMenuBar;
    }

    public static void hideBottomUIMenu(Window window) {
        //隐藏虚拟按键，并且全屏
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 12 to 18 get fullscreen plus the hide-navigation flag; API 11 and below are left
        // unchanged.
        if (sdkVersion > 11 && sdkVersion < 19) { // lower api
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View v = window.getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (sdkVersion >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View v = window.getDecorView();
            // Box models get 0x1004, which lacks the 0x2 bit present in 0x1006 for other devices.
            v.setSystemUiVisibility(isAndroidBox() ? 0x00001004 : 0x00001006);
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity must be set first because the navigation-bar check reads resources through it.
        mActivity = getActivity();

        if (checkDeviceHasNavigationBar(mActivity)) {
            final Window window = getDialog().getWindow();
            hideBottomUIMenu(window); //初始化的时候隐藏
            window.getDecorView().setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() {
                @Override public void onSystemUiVisibilityChange(int visibility) {
                    // Visibility 0 means no system UI flags remain set, so the bars are hidden
                    // again each time they reappear.
                    if (visibility == 0) hideBottomUIMenu(window);
                    //底部状态栏弹出以后无法自动隐藏，需要重新调用
                }
            });
        }

        // Turns off the built-in back and outside-touch cancel, so dismissal depends on the key
        // listener, onRootViewClick or explicit dismiss calls.
        setCancelable(false);
        DialogKeyListener keyListener = new DialogKeyListener();
        // setCanOutSideBackDismiss only writes the field, so later changes never reach this
        // listener.
        keyListener.setCanOutSideBackDismiss(canOutSideBackDismiss);
        getDialog().setOnKeyListener(keyListener);
        // The hooks run last, after the window is configured and mRootView exists.
        initView();
        initData();
        initListener();
    }
}
