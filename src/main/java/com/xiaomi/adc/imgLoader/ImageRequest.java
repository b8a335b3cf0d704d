/*
 * Holds one image request: an id, the URL, a cache flag that starts true, an optional ImageView
 * and processor, and a resId that starts at -1.
 */
package com.xiaomi.adc.imgLoader;

import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

public class ImageRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public boolean useCache;
    /**
     * Held weakly, so a pending request does not keep its sink from being collected, and get may
     * return null.
     */
    public WeakReference<ImageRequestSink> callback;
    public BitmapProcessor target;
    public ImageView imageView;
    public final int requestId;
    public int resId;

    public ImageRequest(int requestId, String url, ImageRequestSink aCallback) {
        this.resId = -1;
        this.useCache = true;
        this.url = url;
        this.callback = new WeakReference<>(aCallback);
        this.requestId = requestId;
    }
}
