/*
 * Works out the status bar height and the display cutout ("notch") height for an Activity.
 * getNotchHeight picks a path by API level. On P and above it asks the decor view's root insets
 * for a cutout and uses its safe inset, falling back to a per-brand size if that inset is zero.
 * Below P, Build.BRAND is matched by substring, a per-brand check decides whether a notch exists,
 * and the per-brand size is used. The brand sizes come from fixed values, resource lookups or
 * reflective calls into vendor classes; each path yields 0 when nothing is found. initState sizes
 * a placeholder view to the status bar height, which is read reflectively from an internal dimen.
 */
package com.obrevo.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.obrevo.mobile.view.MyLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class NotchScreeUtils {
    /**
     * Feature flag passed to FtFeature.isFeatureSupport by hasNotchInScreenAtVivo.
     */
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;

    //厂商
    public static final int DEVICE_BRAND_OPPO   = 1;
    /**
     * Internal brand codes, used only to dispatch the switches in getNotchSize and getDeviceBrand;
     * 0 means the brand was not recognised.
     */
    public static final int DEVICE_BRAND_HUAWEI = 2;
    public static final int DEVICE_BRAND_VIVO   = 3;
    public static final int DEVICE_BRAND_XIAOMI = 4;

    /**
     * Runs only on KitKat and above. The cast requires the view's layout params to be
     * LinearLayout.LayoutParams; if the height lookup fails, the placeholder is shown with height
     * 0.
     */
    public static void initState(Activity context, LinearLayout statusBarView){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.setVisibility(View.VISIBLE);
            int notchHeight = getStatusBarHeight(context);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            layoutParams.height = notchHeight;
            statusBarView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reads the internal status_bar_height resource id by reflection. Any exception is printed and
     * 0 is returned, so callers cannot tell a failure from a zero height.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The field holds a resource id, converted via its string form into an int and then
            // resolved to pixels.
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * The cast requires an Activity. Returns true only on P or later when the cutout reports at
     * least one bounding rect; root insets are null until the view is attached, which yields
     * false.
     */
    public static boolean controlView(Context context){
            View decorView = ((Activity) context).getWindow().getDecorView();
            if (decorView != null) {
                WindowInsets windowInsets = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    windowInsets = decorView.getRootWindowInsets();
                }
                if (windowInsets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        if (displayCutout.getBoundingRects() != null && displayCutout.getBoundingRects().size() > 0) {
                            return true;
                        }
                    }
                }
            }
        return false;
    }

    /**
     * Returns 0 when no notch is detected on either path.
     */
    public static int getNotchHeight(Context context){
        int height = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (controlView(context)) {
                int notchH = getNotchSizeForAndroidP(context);
                // A cutout can have bounding rects while both its left and top safe insets are 0;
                // in that case the brand table supplies the height.
                if (notchH == 0) {
                    height = getNotchSize(context);
                }else {
                    height = notchH;
                }
            }
        }else {
            if (getDeviceBrand(context)) {
                height = getNotchSize(context);
            }
        }
        return height;
    }

    public static int getNotchSize(Context context) {
        int result = 0;
        // Brands are matched by upper-cased substring in a fixed order. "MI" is tested last, so
        // both XIAOMI and REDMI, or any other brand containing those letters, map to the Xiaomi
        // path.
        String MANUFACTURER = Build.BRAND.trim();
        MANUFACTURER = MANUFACTURER.toUpperCase();
        int DEVICE_BRAND = 0;
        if (MANUFACTURER.contains("HUAWEI") || MANUFACTURER.contains("HONOR")) {
            DEVICE_BRAND = DEVICE_BRAND_HUAWEI;
        } else if (MANUFACTURER.contains("OPPO")) {
            DEVICE_BRAND = DEVICE_BRAND_OPPO;
        } else if (MANUFACTURER.contains("VIVO")) {
            DEVICE_BRAND = DEVICE_BRAND_VIVO;
        } else if (MANUFACTURER.contains("MI")) {
            DEVICE_BRAND = DEVICE_BRAND_XIAOMI;
        }
        // An unrecognised brand falls through to default and returns 0.
        switch (DEVICE_BRAND) {
            case DEVICE_BRAND_OPPO:
                MyLog.d("device brand", "OPPO");
                result = getNotchSizeAtOppo();
                break;
            case DEVICE_BRAND_HUAWEI:
                MyLog.d("device brand", "HUAWEI");
                result = getNotchSizeAtHuawei(context);
                break;
            case DEVICE_BRAND_VIVO:
                MyLog.d("device brand", "VIVO");
                result = getNotchSizeAtVivo(context);
                break;
            case DEVICE_BRAND_XIAOMI:
                MyLog.d("device brand", "MI");
                result = getNotchSizeAtXiaoMi(context);
                break;
            default:
                break;
        }
        return result;
    }

    /*
         * return boolean 根据手机品牌判断是否有刘海
         */
    public static boolean getDeviceBrand(Context context) {
        // Returns whether the vendor-specific check finds a notch. It uses the same brand mapping
        // as getNotchSize, so the two mappings must change together.
        String MANUFACTURER = Build.BRAND.trim();
        MANUFACTURER = MANUFACTURER.toUpperCase();
        int DEVICE_BRAND = 0;
        if (MANUFACTURER.contains("HUAWEI") || MANUFACTURER.contains("HONOR")) {
            DEVICE_BRAND = DEVICE_BRAND_HUAWEI;
        } else if (MANUFACTURER.contains("OPPO")) {
            DEVICE_BRAND = DEVICE_BRAND_OPPO;
        } else if (MANUFACTURER.contains("VIVO")) {
            DEVICE_BRAND = DEVICE_BRAND_VIVO;
        } else if (MANUFACTURER.contains("MI")) {
            DEVICE_BRAND = DEVICE_BRAND_XIAOMI;
        }
        boolean result = false;
        switch (DEVICE_BRAND) {
            case DEVICE_BRAND_OPPO:
                MyLog.d("device brand", "OPPO");
                result = hasNotchInScreenAtOppo(context);
                break;
            case DEVICE_BRAND_HUAWEI:
                MyLog.d("device brand", "HUAWEI");
                result = hasNotchInScreenAtHuawei(context);
                break;
            case DEVICE_BRAND_VIVO:
                MyLog.d("device brand", "VIVO");
                result = hasNotchInScreenAtVivo(context);
                break;
            case DEVICE_BRAND_XIAOMI:
                MyLog.d("device brand", "MI");
                result = hasNotchInScreenAtXIAOMI(context);
                break;
            default:
                break;
        }
        return result;
    }

    // oppo
    public static int getNotchSizeAtOppo() {
        // A fixed 80 pixels, whatever the screen density.
        return 80;
    }

    public static boolean hasNotchInScreenAtOppo(Context context) {
        // On this brand, the presence of a notch is read as a package-manager system feature.
        boolean hasSystemFeature = context.getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        MyLog.d("NotchScreenUtil", "this OPPO device has notch in screen？" + hasSystemFeature);
        return hasSystemFeature;
    }

    // huawei

    /**
     * @return 刘海高
     */
    public static int getNotchSizeAtHuawei(Context context) {
        // The {0, 0} default makes any reflective failure return 0. Index 1 of the vendor's array
        // is taken as the height.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // This is a static method, so the class object passed as the receiver is ignored by
            // invoke.
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret[1];
    }

    /**
     * 判断是否有刘海时使用
     */
    public static boolean hasNotchInScreenAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Unboxed result; if the class or method is missing, the exception is printed and
            // false is returned.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
            MyLog.d("NotchScreenUtil", "this Huawei device has notch in screen？" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    // vivo
    public static int getNotchSizeAtVivo(Context context) {
        // A fixed 32dp converted to pixels: at density 3.0 that is 96px.
        return dp2px(context, 32);
    }

    /**
     * Annotated for M, but getDisplayCutout is reached only after the runtime P check; the context
     * must be an Activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static int getNotchSizeForAndroidP(Context context){
        int width = 0;
        Activity activity = (Activity)context;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        WindowInsets windowInsets = decorView.getRootWindowInsets();
        if (windowInsets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null && displayCutout.getBoundingRects() != null && displayCutout.getBoundingRects().size() > 0) {
                // A positive left safe inset wins over the top one. For example, left=0 and top=84
                // gives 84; right and bottom insets are never used.
                if (displayCutout.getSafeInsetLeft() > 0) {
                    width = displayCutout.getSafeInsetLeft();
                } else if (displayCutout.getSafeInsetTop() > 0) {
                    width = displayCutout.getSafeInsetTop();
                }
            }
        }
        return width;
    }



    /**
     * 是否有刘海时使用
     */
    public static boolean hasNotchInScreenAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Calls the static method with the notch flag. Any failure leaves ret false.
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
            MyLog.d("NotchScreenUtil", "this VIVO device has notch in screen？" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    // xiaomi

    /**
     * 主要用于判断是否有刘海时使用
     */
    public static boolean hasNotchInScreenAtXIAOMI(Context context) {
        // Reads the integer property through SystemProperties.getInt with a default of 0; only the
        // value 1 counts as a notch.
        String key = "ro.miui.notch";
        Integer result = 0;

        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = int.class;
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = new String(key);
            params[1] = new Integer(0);
            result = (Integer) getInt.invoke(SystemProperties, params);
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException from the reflective call is rethrown; every other exception
            // is treated as "no notch".
            throw e;
        } catch (Exception e) {
            result = 0;
        }
        return result == 1;
    }

    public static int getNotchSizeAtXiaoMi(Context context) {
        // getIdentifier returns 0 when the dimen does not exist, which leads to a 0 height.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static int dp2px(Context context, int dp){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 32dp at 2.75 gives 88.5,
        // stored as 88.
        return (int) ((dp * scale) + 0.5);
    }
}
