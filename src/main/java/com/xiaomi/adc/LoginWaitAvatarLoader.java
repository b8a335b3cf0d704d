/*
 * Reads the avatar url from SdkState's user info and builds and starts the image request in place.
 * Each step first asks PatchProxy on ImageLoader or ImageRequest (indices 501, 502, 529, 530)
 * whether that step is handled elsewhere, and uses the proxy's result when it is. Creating the
 * request, binding the icon view, setting the circle crop and placeholder, and submitting the load
 * happen in that order. The submit goes through the request's callback.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.xiaomi.adc.imgLoader.CircleBitmapProcessor;
import com.xiaomi.adc.imgLoader.ImageLoadTask;
import com.xiaomi.adc.imgLoader.ImageLoader;
import com.xiaomi.adc.imgLoader.ImageRequest;
import com.xiaomi.adc.imgLoader.LoadTask;
import com.xiaomi.adc.imgLoader.MainThreadHandler;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads the user's avatar into the wait dialog's icon, cropped to a circle. An empty URL shows the
 * bundled default avatar instead.
 */
public final class LoginWaitAvatarLoader implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginWaitDialogView view;

    public LoginWaitAvatarLoader(LoginWaitDialogView loginWaitDialogView) {
        this.view = loginWaitDialogView;
    }

    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107, new Class[0], Void.TYPE).isSupported) {
            // The url is read on each run, so a later run uses the current user's avatar.
            String str = SdkState.getInstance().userInfo.headImageUrl;
            ImageRequest imageRequest = null;
            if (TextUtils.isEmpty(str)) {
                // Empty or null url: the icon is reset to the wellayout avatar drawable, and no
                // request is built or submitted.
                ImageLoader.resetView(this.view.getContext(), LoginWaitDialogView.getIconView(this.view), ResourceLookup.getDrawableId(this.view.getContext(), "mi_adc_wellayout_avartar"));
                return;
            }
            ImageLoader instance = ImageLoader.getInstance();
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{this.view.getContext(), str}, instance, ImageLoader.changeQuickRedirect, false, 502, new Class[]{Context.class, String.class}, ImageRequest.class);
            if (proxy.isSupported) {
                // A supported proxy supplies the whole request, which skips loader setup and the
                // id counter.
                imageRequest = (ImageRequest) proxy.result;
            } else {
                // The loader is set up once. First use creates the counters and maps, takes the
                // shared executor and posts a LoadTask on its handler.
                if (!instance.ready && !PatchProxy.proxy(new Object[]{view.getContext()}, instance, ImageLoader.changeQuickRedirect, false, 501, new Class[]{Context.class}, Void.TYPE).isSupported) {
                    instance.ready = true;
                    if (instance.holdersByPosition == null) {
                        instance.taskCount = new AtomicInteger();
                        instance.holdersByPosition = new ConcurrentHashMap<>();
                        instance.taskCount.getAndSet(0);
                    }
                    // MiAdc.getExecutor lazily creates one cached thread pool, so image work
                    // shares it with the SDK's other background jobs.
                    instance.executor = MiAdc.getExecutor();
                    instance.positionsByView = new ConcurrentHashMap<>();
                    instance.handler = new MainThreadHandler(instance);
                    instance.handler.post(new LoadTask(instance, view.getContext()));
                }
                // cacheKey is overwritten on each call and holds the latest url.
                instance.cacheKey = str;
                // The current task count becomes the request id and its key in holdersByPosition.
                // The count is then incremented, so ids run 0, 1, 2 in order of creation.
                imageRequest = new ImageRequest(instance.taskCount.get(), instance.cacheKey, instance);
                // resId first takes targetSize and is replaced by the default-icon id further
                // down.
                imageRequest.resId = instance.targetSize;
                instance.holdersByPosition.put(Integer.valueOf(imageRequest.requestId), imageRequest);
                instance.taskCount.getAndIncrement();
            }
            ImageView iconView = LoginWaitDialogView.getIconView(this.view);
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{iconView}, imageRequest, ImageRequest.changeQuickRedirect, false, 529, new Class[]{ImageView.class}, ImageRequest.class);
            if (proxy2.isSupported) {
                imageRequest = (ImageRequest) proxy2.result;
            } else if (iconView == null) {
                imageRequest = null;
            } else {
                // bindView tells the callback which request id this view now belongs to. It is
                // skipped when the callback or its referent is gone.
                imageRequest.imageView = iconView;
                if (!(imageRequest.callback == null || imageRequest.callback.get() == null)) {
                    imageRequest.callback.get().bindView(imageRequest.requestId);
                }
            }
            // The circle crop is set after binding and goes into the ImageLoadTask as its target.
            imageRequest.target = new CircleBitmapProcessor();
            imageRequest.resId = ResourceLookup.getDrawableId(this.view.getContext(), "mi_adc_login_wait_default_icon");
            if (!PatchProxy.proxy(new Object[0], imageRequest, ImageRequest.changeQuickRedirect, false, 530, new Class[0], Void.TYPE).isSupported && imageRequest.callback != null && imageRequest.callback.get() != null) {
                // The laid-out size is preferred. Before layout, width and height are 0 and the
                // measured size is used. Loading is submitted only while the callback is still
                // held.
                int width = imageRequest.imageView.getWidth();
                int height = imageRequest.imageView.getHeight();
                // E.g. before layout, getWidth() is 0, so a view measured at 96x96 loads at 96x96;
                // if the view is not measured either, both sizes stay 0.
                if (width <= 0) {
                    width = imageRequest.imageView.getMeasuredWidth();
                }
                if (height <= 0) {
                    height = imageRequest.imageView.getMeasuredHeight();
                }
                // The task carries url, size, request id, processor and cache flag. The request's
                // resId placeholder is not part of the task.
                imageRequest.callback.get().submit(new ImageLoadTask(imageRequest.url, width, height, imageRequest.requestId, imageRequest.target, imageRequest.useCache));
            }
        }
    }
}
