/*
 * Converts between dp and pixel values and reports screen size and status bar height. Each
 * conversion rounds half up by adding 0.5 before the int cast. The Activity overloads read fresh
 * metrics from the default display on every call.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.zennorio.xianjian.mi.MiApplication;

/**
 * Density and size helpers. The variants without a context use metrics cached from
 * MiApplication.INSTANCE.
 */
public class ScreenUtil {
    private static DisplayMetrics metrics;
    /**
     * For example, 10 dp at density 2.75 is 27.5, and adding 0.5 gives 28 px.
     */
    public static int dpToPx(float dpVal) {
        ensureMetrics();
        return (int) (dpVal * metrics.density + 0.5f);
    }

    public static int dpToPx(Activity activity, float dpVal) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return (int) (dpVal * dm.density + 0.5f);
    }

    public static int dpToPx(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getDensity() {
        ensureMetrics();
        return metrics.density;
    }

    public static int getDimenPixel(int id) {
        return MiApplication.INSTANCE.getResources().getDimensionPixelSize(id);
    }

    /**
     * Picks the larger or smaller of the cached width and height, whatever the orientation.
     */
    public static int getMaxScreenSide() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        return width > height ? width : height;
    }

    public static int getMinScreenSide() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        return width < height ? width : height;
    }

    public static int getScreenHeight() {
        ensureMetrics();
        return metrics.heightPixels;
    }
    /**
     * Height over width, so 2340 by 1080 gives about 2.17. A zero width yields infinity or NaN
     * instead of an exception.
     */
    public static float  getScreenAspectRatio() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        return  (float) height / width;
    }
    public static int getScreenWidth() {
        ensureMetrics();
        return metrics.widthPixels;
    }

    public static Pair<Integer, Integer> getScreenSize() {
        ensureMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }


    /**
     * Returns -1 when the platform dimension is not found, so callers must check for that before
     * using the result as a size.
     */
    public static int getStatusBarHeight() {
        int h = -1;
        int resourceId = MiApplication.INSTANCE.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            h = MiApplication.INSTANCE.getResources().getDimensionPixelSize(resourceId);
        }
        return h;
    }

    /**
     * Caches the application DisplayMetrics on first use. MiApplication.INSTANCE must already be
     * set.
     */
    public static void ensureMetrics() {
        if (metrics == null) {
            metrics = MiApplication.INSTANCE.getResources().getDisplayMetrics();
        }
    }

    /**
     * Inverse of dpToPx with the same rounding: 28 px at density 2.75 is about 10.18, and adding
     * 0.5 gives 10 dp.
     */
    public static int pxToDp(Context context,float pxValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToDp(float pxValue) {
        ensureMetrics();
        return (int) (pxValue / metrics.density + 0.5f);
    }
    public static int pxToDp(Activity activity, float pxVal) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return (int) (pxVal / dm.density + 0.5f);
    }
}
