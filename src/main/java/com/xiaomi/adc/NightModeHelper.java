/*
 * Recolors a view tree for night mode: applyNightMode checks that the application configuration is
 * in night mode, then applyToView walks the tree depth first. A view tagged with NightModeAttrs
 * gets that object's fixed colors and alpha; any other view, ImageViews excepted, has its solid or
 * gradient background darkened and its text lightened by adjustColor. adjustColor converts ARGB
 * through XYZ to Lab, clamps only the L channel against a curve from adjustLightness, and converts
 * back with alpha kept. Most methods first hand their arguments to PatchProxy.proxy and return
 * that result instead whenever it is marked supported.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态转色
 */
public class NightModeHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile NightModeHelper instance;
    /**
     * Keyed by Integer; applyNightMode clears and drops it at the start of each pass.
     */
    private static ArrayMap<Integer, NightModeAttrs> tagCache;
    /**
     * Passed as the redirect argument to the PatchProxy.proxy calls in this class; nothing here
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 转色属性的设置
     */
    public static class NightModeAttrs {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 背景颜色
         */
        public static final int BACKGROUND = 0;

        /**
         * 前景颜色
         */
        public static final int FOREGROUND = 1;

        /**
         * 字体颜色
         */
        public static final int TEXT_COLOR = 2;

        /**
         * 透明度
         */
        public static final int ALPHA = 3;

        /**
         * 颜色属性集合
         */
        private HashMap<Integer, Integer> attrs = new HashMap<>();

        /**
         * 是否开启转色
         */
        private boolean enabled = true;

        /**
         * 默认构造函数
         * 启用转色
         */
        public NightModeAttrs() {

        }

        /**
         * 指定是否开启转色的构造函数
         *
         * @param enabled 是否开启转色
         */
        public NightModeAttrs(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Reads the flag without a null check, so attrs must not be null; applyToView uses it to
         * decide whether to descend into a tagged ViewGroup.
         */
        public static boolean isEnabled(NightModeAttrs attrs) {
            return attrs.enabled;
        }

        /**
         * 应用转色属性
         *
         * @param attrs 转色属性设置
         * @param view  当前view
         */
        public static void applyAttributes(NightModeAttrs attrs, View view) {
            // Two proxy checks run in turn, the static one and then one with attrs as receiver;
            // either being supported ends the call, and a disabled object applies nothing.
            if (PatchProxy.proxy(new Object[]{attrs, view}, null, changeQuickRedirect, true, 61, new Class[]{NightModeAttrs.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{view}, attrs, changeQuickRedirect, false, 59, new Class[]{View.class}, Void.TYPE).isSupported || !attrs.enabled) {
                return;
            }
            // Each key occurs once in the map, so each property is set at most once per call; keys
            // other than the four constants reach default and are ignored.
            for (Map.Entry<Integer, Integer> entry : attrs.attrs.entrySet()) {
                switch (entry.getKey()) {
                    case BACKGROUND:
                        attrs.applyBackground(view, entry.getValue());
                        break;
                    case FOREGROUND:
                        // FOREGROUND is accepted but leaves the view as it is.
                        break;
                    case TEXT_COLOR:
                        // Text color is set only on TextView and its subclasses; other views skip
                        // this key.
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(entry.getValue());
                        }
                        break;
                    case ALPHA:
                        // Alpha is stored as a percentage: a value of 40 gives setAlpha(0.4f); it
                        // is not clamped here.
                        view.setAlpha((float) entry.getValue() / 100.0F);
                        break;
                    default:
                        // Nothing
                }
            }
        }

        /**
         * 应用背景颜色
         *
         * @param view  当前view
         * @param color 背景颜色
         */
        private void applyBackground(View view, int color) {
            if (PatchProxy.proxy(new Object[]{view, color}, this, changeQuickRedirect, false, 60, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A ColorDrawable is replaced by a plain color; a GradientDrawable is recolored in
            // place only on API 24 and above, where getColor exists, and only when it already has
            // a solid color, so pure gradients keep theirs. Other background types are left alone.
            if (view.getBackground() instanceof ColorDrawable) {
                view.setBackgroundColor(color);
            } else if (view.getBackground() instanceof GradientDrawable && Build.VERSION.SDK_INT >= 24) {
                GradientDrawable drawable = (GradientDrawable) view.getBackground();
                if (drawable.getColor() != null) {
                    drawable.setColor(color);
                }
                view.setBackground(drawable);
            }
        }
    }

    /**
     * 保持私有构造函数，防止被实例化
     */
    private NightModeHelper() {
        // Nothing
    }

    /**
     * 获取单例对象
     *
     * @return NightModeHelper对象
     */
    public static NightModeHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47, new Class[0], NightModeHelper.class);
        if (result.isSupported) {
            return (NightModeHelper) result.result;
        }
        // The unsynchronized read skips the lock once the instance exists; the second read inside
        // the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (NightModeHelper.class) {
                if (instance == null) {
                    instance = new NightModeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 转色操作入口
     *
     * @param ctx    Context
     * @param parent 根View
     */
    public final void applyNightMode(Context ctx, View parent) {
        if (PatchProxy.proxy(new Object[]{ctx, parent}, this, changeQuickRedirect, false, 48, new Class[]{Context.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Outside night mode nothing is recolored.
        if ((ctx.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            return;
        }
        // Any cache from an earlier pass is cleared and released before the tree is walked again.
        if (tagCache != null) {
            tagCache.clear();
            tagCache = null;
        }
        applyToView(parent);
    }

    /**
     * 递归转色入口
     *
     * @param view 当前View
     */
    private void applyToView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean traverseChild = false;
        // A NightModeAttrs tag under this id replaces the automatic recoloring for this view.
        Object tag = view.getTag(com.zennorio.xianjian.mi.R.id.mi_adc_night_mode_attrs);
        if (tag instanceof NightModeAttrs) {
            // 如果当前view有为它设置转色属性
            NightModeAttrs attrs = (NightModeAttrs) tag;
            NightModeAttrs.applyAttributes(attrs, view);
            // A tagged ViewGroup's children are visited only while its attrs are enabled, so a
            // disabled tag excludes the whole subtree.
            traverseChild = NightModeAttrs.isEnabled(attrs) && (view instanceof ViewGroup);
        } else {
            // Untagged ImageViews are left entirely untouched, background included.
            if (view instanceof ImageView) {
                return;
            }
            // Backgrounds are only darkened (up is false): white, L 100, drops to L 0 and L 60
            // drops to L 50, while colors at or below about L 55 keep their lightness.
            if (view.getBackground() instanceof ColorDrawable) {
                // 处理ColorDrawable
                view.setBackgroundColor(adjustColor(((ColorDrawable) view.getBackground()).getColor(), false));
            } else if (view.getBackground() instanceof GradientDrawable && Build.VERSION.SDK_INT >= 24) {
                // 处理GradientDrawable, 适用于shape editor设置的背景
                GradientDrawable drawable = (GradientDrawable) view.getBackground();
                // getColor can be null, in which case only the gradient colors below are adjusted.
                ColorStateList backgroundColor = drawable.getColor();
                if (backgroundColor != null) {
                    drawable.setColor(adjustColor(backgroundColor.getDefaultColor(), false));
                }
                // 渐变色处理
                int[] colors = drawable.getColors();
                // Each gradient stop is darkened the same way and the array is passed back through
                // setColors.
                if (colors != null) {
                    for (int i = 0; i < colors.length; i++) {
                        colors[i] = adjustColor(colors[i], false);
                    }
                    drawable.setColors(colors);
                }
                view.setBackground(drawable);
            }
            // 处理文本颜色
            if (view instanceof ViewGroup) {
                // Untagged ViewGroups always pass on to their children.
                traverseChild = true;
            } else if (view instanceof TextView) {
                TextView t = (TextView) view;
                // Text is only lightened (up is true): black, L 0, becomes L 100 and L 50 becomes
                // L 60, while text above about L 55 keeps its lightness. getCurrentTextColor gives
                // the color for the current state only, and setTextColor(int) then uses that one
                // color for every state.
                t.setTextColor(adjustColor(t.getCurrentTextColor(), true));
            }
        }
        if (traverseChild) {
            // Children are visited in index order, depth first; stack depth grows with the depth
            // of the view tree.
            for (int i2 = 0; i2 < ((ViewGroup) view).getChildCount(); i2++) {
                applyToView(((ViewGroup) view).getChildAt(i2));
            }
        }
    }

    /**
     * 将XYZ空间内的颜色转换为LAB空间内的颜色
     *
     * @param xyz XYZ颜色
     * @return LAB颜色
     */
    private double[] xyzToLab(double[] xyz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{xyz}, this, changeQuickRedirect, false, 52, new Class[]{double[].class}, double[].class);
        if (result.isSupported) {
            return (double[]) result.result;
        }
        // Divides by the D65 reference white (X 95.04, Y 100, Z 108.89), so white from rgbToXyz
        // gives ratios near 1 and L near 100.
        double xr = xyz[0] / 95.04;
        double yr = xyz[1] / 100.0;
        double zr = xyz[2] / 108.89;
        double fy;
        double fx;
        double fz;
        // Above 0.008856 the cube root is used; at or below it the linear segment 7.787·t + 16/116
        // joins the curve near zero.
        if (xr > 0.008856) {
            fx = Math.pow(xr, 0.333333);
        } else {
            fx = 7.787 * xr + 0.137931;
        }
        if (yr > 0.008856) {
            fy = Math.pow(yr, 0.333333);
        } else {
            fy = 7.787 * yr + 0.137931;
        }
        if (zr > 0.008856) {
            fz = Math.pow(zr, 0.333333);
        } else {
            fz = 7.787 * zr + 0.137931;
        }
        double[] lab = new double[3];
        // L is clamped to [0, 100] and a, b to [-128, 127], so adjustLightness always receives an
        // L inside the range where its square root is defined.
        lab[0] = Math.min(Math.max(116.0 * fy - 16, 0.0), 100.0);
        lab[1] = Math.min(Math.max((fx - fy) * 500.0, -128.0), 127.0);
        lab[2] = Math.min(Math.max((fy - fz) * 200.0, -128.0), 127.0);
        return lab;
    }

    /**
     * 将XYZ空间内的颜色转换为RGB空间内的颜色
     *
     * @param xyz XYZ颜色
     * @return RGB颜色
     */
    private int[] xyzToRgb(double[] xyz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{xyz}, this, changeQuickRedirect, false, 53, new Class[]{double[].class}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }

        // Input XYZ is on the 0–100 scale, so the sRGB matrix appears divided by 100 and yields
        // linear values near 0–1.
        double r = 0.032406 * xyz[0] - 0.015371 * xyz[1] - 0.0049895 * xyz[2];
        double g = -0.0096891 * xyz[0] + 0.018757 * xyz[1] + 0.00041914 * xyz[2];
        double b = 0.00055708 * xyz[0] - 0.0020401 * xyz[1] + 0.01057 * xyz[2];

        //Gamma校正：
        if (r <= 0.00313) {
            r = 12.92 * r;
        } else {
            // exp(log(r) / 2.4) equals r to the power 1/2.4; it runs only above 0.00313, so log
            // never sees zero or a negative value, while negative values pass through the linear
            // branch and are clamped to 0 below.
            r = 1.055 * Math.exp(Math.log(r) / 2.4) - 0.055;
        }
        if (g <= 0.00313) {
            g = 12.92 * g;
        } else {
            g = 1.055 * Math.exp(Math.log(g) / 2.4) - 0.055;
        }
        if (b <= 0.00313) {
            b = 12.92 * b;
        } else {
            b = 1.055 * Math.exp(Math.log(b) / 2.4) - 0.055;
        }
        //RGB空间内数值上限为255
        r = Math.min(255.0, 255.0 * r);
        g = 255.0 * g;
        b = 255.0 * b;
        g = Math.min(255.0, g);
        b = Math.min(255.0, b);
        //四舍五入求整
        int[] rgb = new int[3];
        // Adding 0.5 before the cast rounds non-negative values to nearest, so 254.6 becomes 255;
        // the clamp that follows lifts negative results, such as from out-of-range Lab values, to
        // 0.
        rgb[0] = (int) (r + 0.5);
        rgb[1] = (int) (g + 0.5);
        rgb[2] = (int) (b + 0.5);
        //RGB数值限定在[0, 255]
        rgb[0] = (int) Math.min(Math.max(rgb[0], 0.0), 255.0);
        rgb[1] = (int) Math.min(Math.max(rgb[1], 0.0), 255.0);
        rgb[2] = (int) Math.min(Math.max(rgb[2], 0.0), 255.0);
        return rgb;
    }

    /**
     * 将RGB空间内的颜色转换为XYZ空间内的颜色
     *
     * @param rgb RGB颜色
     * @return XYZ颜色
     */
    private double[] rgbToXyz(double[] rgb) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rgb}, this, changeQuickRedirect, false, 54, new Class[]{double[].class}, double[].class);
        if (result.isSupported) {
            return (double[]) result.result;
        }
        double r = rgb[0] / 255.0;
        double g = rgb[1] / 255.0;
        double b = rgb[2] / 255.0;
        // Linearizes each 0–1 channel with the sRGB curve, the inverse of the gamma step in
        // xyzToRgb.
        if (r <= 0.04045) {
            r = r / 12.92;
        } else {
            r = Math.pow((r + 0.055) / 1.055, 2.4);
        }
        if (g <= 0.04045) {
            g = g / 12.92;
        } else {
            g = Math.pow((g + 0.055) / 1.055, 2.4);
        }
        if (b <= 0.04045) {
            b = b / 12.92;
        } else {
            b = Math.pow((b + 0.055) / 1.055, 2.4);
        }
        double[] xyz = new double[3];
        // The matrix is scaled by 100, so white (1, 1, 1) gives X 95.05, Y 99.98, Z 108.9, close
        // to the reference white xyzToLab divides by.
        xyz[0] = 41.24 * r + 35.76 * g + 18.05 * b;
        xyz[1] = 21.26 * r + 71.52 * g + 7.2 * b;
        xyz[2] = 1.93 * r + 11.92 * g + 95.05 * b;
        return xyz;
    }

    /**
     * 将LAB空间内的颜色转换为XYZ空间内的颜色
     *
     * @param lab LAB颜色
     * @return XYZ颜色
     */
    private double[] labToXyz(double[] lab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lab}, this, changeQuickRedirect, false, 51, new Class[]{double[].class}, double[].class);
        if (result.isSupported) {
            return (double[]) result.result;
        }
        double[] xyz = new double[3];
        // aa recovers fy from L; xa and ya recover the X and Z terms from a and b by undoing the
        // 500 and 200 factors.
        double aa = (lab[0] + 16.0) / 116.0;
        double ya = aa - lab[2] / 200.0;
        double xa = aa + lab[1] / 500.0;
        // loop0 is about the cube root of 0.008856, loop1 about 16/116 and 0.1284 about 1/7.787,
        // so the else branches invert the linear segment of xyzToLab.
        double loop0 = 0.2069;
        double loop1 = 0.1379;
        if (xa > loop0) {
            xyz[0] = Math.pow(xa, 3.0) * 95.04;
        } else {
            xyz[0] = (xa - loop1) * 95.04 * 0.1284;
        }
        if (aa > loop0) {
            xyz[1] = Math.pow(aa, 3.0) * 100.0;
        } else if (lab[0] <= 8.0) {
            xyz[1] = (aa - loop1) * 100.0 * 0.1284;
        } else {
            xyz[1] = Math.pow(aa, 3.0) * 100.0;
        }
        if (ya > loop0) {
            xyz[2] = Math.pow(ya, 3.0) * 108.89;
        } else {
            xyz[2] = (ya - loop1) * 108.89 * 0.1284;
        }
        return xyz;
    }

    /**
     * 色值转换
     *
     * @param color 原色值
     * @param up    true时只提高亮度，false时只降低亮度
     * @return 新色值
     */
    private int adjustColor(int color, boolean up) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color, up ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 55, new Class[]{Integer.TYPE, Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Red, green and blue come out as 0–255 values; blue is masked inline.
        long rgb = color;
        int alpha = alphaOf(rgb);
        double[] lab = xyzToLab(rgbToXyz(new double[]{redOf(rgb), greenOf(rgb), (int) (rgb & 255L)}));
        // Only L changes; a and b go back unchanged.
        double limit = adjustLightness(lab[0]);
        // up keeps the larger of L and the limit, so it can only raise lightness; otherwise the
        // smaller is kept, so it can only lower it.
        if (up) {
            lab[0] = Math.max(limit, lab[0]);
        } else {
            lab[0] = Math.min(limit, lab[0]);
        }
        int[] ncolor = xyzToRgb(labToXyz(lab));
        // Alpha is carried over from the source color.
        return Color.argb(alpha, ncolor[0], ncolor[1], ncolor[2]);
    }

    /**
     * l and the result lie on the circle (195 + l)² + (195 + result)² = 125050, so l 0 gives 100,
     * l 50 gives 60 and l 100 gives 0; the mapping is its own inverse with a fixed point near 55.
     * Above about l 158.6 the square root argument is negative and the result is NaN.
     */
    private double adjustLightness(double l) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 56, new Class[]{Double.TYPE}, Double.TYPE);
        if (result.isSupported) {
            return (Double) result.result;
        }
        return Math.pow(125050.0 - Math.pow(195.0 + l, 2.0), 0.5) - 195.0;
    }

    /**
     * Clears the low 24 bits and shifts the rest down by 24; Color.argb shifts the value back left
     * by 24, so the source alpha bits return to the top byte.
     */
    private static int alphaOf(long a) {
        return (int) ((a & ~0xffffffL) >>> 24);
    }

    /**
     * Masks bits 16–23, giving red in 0–255.
     */
    private static int redOf(long a) {
        return (int) ((16711680L & a) >> 16);
    }

    /**
     * Masks bits 8–15, giving green in 0–255.
     */
    private static int greenOf(long a) {
        return (int) ((65280L & a) >> 8);
    }
}
