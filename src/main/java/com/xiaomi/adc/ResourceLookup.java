/*
 * Resolves resource names to integer ids at run time with Resources.getIdentifier. Each method
 * searches the given context's package under one fixed type: drawable, id, layout, color or style.
 * A name with no match yields 0, so callers should check for 0 before using the id.
 */
package com.xiaomi.adc;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 资源查找类，用于根据资源名称，查找对应的资源ID
 */
public final class ResourceLookup {
    /**
     * Passed to each PatchProxy.proxy call; a supported result is cast to Integer and returned
     * instead of doing the lookup.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes the bare resource name without a type prefix, e.g. "icon" matches drawable/icon.
     */
    public static int getDrawableId(Context context, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 334,
                new Class[]{Context.class, String.class}, int.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // A name search rather than a compiled constant, so each call pays for a lookup; callers
        // needing the id repeatedly can keep it.
        return context.getResources()
                .getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Finds ids declared with the id type, such as view ids used with findViewById.
     */
    public static int getViewId(Context context, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 335,
                new Class[]{Context.class, String.class}, int.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return context.getResources()
                .getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 337,
                new Class[]{Context.class, String.class}, int.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return context.getResources()
                .getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getColorId(Context context, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 339,
                new Class[]{Context.class, String.class}, int.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return context.getResources()
                .getIdentifier(name, "color", context.getPackageName());
    }

    /**
     * Returns the style's id from the context's package, or 0 when no style has that name.
     */
    public static int getStyleId(Context context, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 341,
                new Class[]{Context.class, String.class}, int.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
}
