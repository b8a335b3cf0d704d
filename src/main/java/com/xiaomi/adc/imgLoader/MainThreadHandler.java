/*
 * Applies, on the handler's thread, the messages produced by cache setup and by image load tasks.
 * Codes 0 and -1 end the setup phase and release queued tasks; 1 with a Bitmap draws into the
 * request's bound view; any other result applies the request's fallback background. Apart from the
 * queue-draining path, the position's request and its view binding are then removed from
 * ImageLoader's maps.
 */
package com.xiaomi.adc.imgLoader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.xiaomi.adc.MiAdc;

import java.util.LinkedList;

public final class MainThreadHandler extends Handler {

    public final ImageLoader loader;

    public MainThreadHandler(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void handleMessage(Message message) {
        int position = message.arg1;
        // arg1 is the position; result messages for positions no longer registered are ignored.
        if (message.what != 0 && message.what != -1 && !ImageLoader.getHolders(loader).containsKey(position)) return;
        switch (message.what) {
            case 0:
                // 0 means the disk cache step ran, so later tasks may use the disk; -1 skips this
                // and only marks initialization.
                ImageLoader.markDiskLoaded(loader);
                // дальше как для -1
            case -1:
                ImageLoader.markInitialized(loader);
                if (ImageLoader.getPendingTasks(loader) != null) {
                    for (ImageLoadTask task : (LinkedList<ImageLoadTask>) ImageLoader.getPendingTasks(loader)) {
                        // Queued tasks are flagged networkOnly when setup reported -1.
                        if (!ImageLoader.isDiskLoaded(loader)) {
                            task.networkOnly = true;
                        }
                        MiAdc.getExecutor().submit(task);
                    }
                    // After draining the queue the handler returns without the removal step below.
                    return;
                }
                break;
            case 1:
                if (message.obj != null && message.obj instanceof Bitmap) {
                    ImageRequest request = (ImageRequest) ImageLoader.getHolders(loader).get(position);
                    Bitmap bitmap = (Bitmap) message.obj;
                    ImageView view = request.imageView;
                    // imageView is null when bindView gave the view to a newer request, so a stale
                    // bitmap is not drawn.
                    if (view != null) {
                        view.setImageBitmap(bitmap);
                        request.imageView.postInvalidate();
                    }
                    break;
                }
                // без картинки обрабатываем как ошибку загрузки
            default: {
                ImageRequest request = (ImageRequest) ImageLoader.getHolders(loader).get(position);
                ImageView view = request.imageView;
                if (view != null) {
                    int resId = request.resId;
                    // A resId of -1 marks a request without a fallback background.
                    if (resId != -1) {
                        view.setBackgroundResource(resId);
                        request.imageView.invalidate();
                    }
                }
                break;
            }
        }
        // The view binding is removed first and the request after it, so the position can be
        // reused.
        if (ImageLoader.getHolders(loader).containsKey(position)
                && ((ImageRequest) ImageLoader.getHolders(loader).get(position)).imageView != null) {
            ImageLoader.getPositions(loader).remove(((ImageRequest) ImageLoader.getHolders(loader).get(position)).imageView);
        }
        ImageLoader.getHolders(loader).remove(position);
    }
}
