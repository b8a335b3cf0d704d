/*
 * Keeps decoded bitmaps under string keys and evicts the least recently used ones once their
 * summed sizes pass maxSize. sizeOf tries two patch proxies in turn before it computes the size
 * itself.
 */
package com.xiaomi.adc.imgLoader;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * LRU whose maxSize is measured in kilobytes, because sizeOf returns each bitmap's size in KB.
 */
public final class BitmapLruCache extends LruCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImageCache imageCache;

    public BitmapLruCache(ImageCache imageCache, int maxSize) {
        super(maxSize);
        this.imageCache = imageCache;
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        // The first proxy gets the raw Object arguments; after the casts, a second proxy gets the
        // typed String and Bitmap.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 528, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The raw LruCache accepts any object, so a key that is not a String or a value that is
        // not a Bitmap throws ClassCastException here.
        String str = (String) key;
        // Integer division rounds down: a 100×100 ARGB_8888 bitmap has 400 row bytes, 400×100 =
        // 40000 bytes, 40000/1024 = 39 KB. A bitmap under 1 KB weighs 0.
        Bitmap bitmap = (Bitmap) value;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{str, bitmap}, this, changeQuickRedirect, false, 527, new Class[]{String.class, Bitmap.class}, Integer.TYPE);
        if (proxy2.isSupported) {
            return ((Integer) proxy2.result).intValue();
        }
        // 以 KB 为单位计算大小
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }
}
