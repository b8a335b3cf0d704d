/*
 * Converts density-independent pixels to whole pixels using the display density of the given
 * context's resources, after first letting PatchProxy.proxy supply a result that is returned
 * whenever it is marked supported.
 */
package com.xiaomi.adc;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * Density辅助函数
 */
public final class DensityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * dp转像素
     *
     * @param ctx Context
     * @param dp  dp
     * @return 像素
     */
    public static int dpToPx(Context ctx, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, dp}, null, changeQuickRedirect, true, 62, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * scale + 0.5f);
    }
}
