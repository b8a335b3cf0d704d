/*
 * Tracks image requests and the views they draw into, and dispatches load tasks to an executor.
 * holdersByPosition maps a request position to its ImageRequest, and positionsByView maps each
 * ImageView back to the one position currently allowed to draw into it; bindView keeps the two
 * consistent. submit queues tasks until MainThreadHandler reports that cache setup has finished,
 * after which tasks go straight to the executor. The static accessors let MainThreadHandler read
 * and change the private state.
 */
package com.xiaomi.adc.imgLoader;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.xiaomi.adc.MiAdc;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Загрузчик изображений: хранит привязки вьюшек к запросам и отправляет задачи загрузки на исполнитель.
 * До инициализации кэша задачи копятся в очереди.
 */

public class ImageLoader implements ImageRequestSink {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile together with the double check in getInstance makes the lazily created instance
     * visible fully constructed to other threads.
     */
    private static volatile ImageLoader instance;
    public volatile boolean ready = false;
    /**
     * Assigned to each task in submit so that results are posted back through it.
     */
    public Handler handler;

    public ConcurrentHashMap<Integer, ImageRequest> holdersByPosition;
    public ConcurrentHashMap<ImageView, Integer> positionsByView;
    public int targetSize = -1;
    public String cacheKey;
    public AtomicInteger taskCount;
    public Executor executor;
    private boolean diskLoaded = false;
    /**
     * Holds tasks submitted before initialization; created on first use and drained by
     * MainThreadHandler when the cache setup outcome arrives.
     */
    private LinkedList<ImageLoadTask> pendingTasks;
    private volatile boolean initialized = false;


    private ImageLoader() {
    }

    public static ConcurrentHashMap getHolders(ImageLoader imageLoader) {
        return imageLoader.holdersByPosition;
    }

    public static boolean markDiskLoaded(ImageLoader imageLoader) {
        imageLoader.diskLoaded = true;
        return true;
    }

    public static boolean markInitialized(ImageLoader imageLoader) {
        imageLoader.initialized = true;
        return true;
    }

    public static LinkedList getPendingTasks(ImageLoader imageLoader) {
        return imageLoader.pendingTasks;
    }

    public static boolean isDiskLoaded(ImageLoader imageLoader) {
        return imageLoader.diskLoaded;
    }

    public static ConcurrentHashMap getPositions(ImageLoader imageLoader) {
        return imageLoader.positionsByView;

    }

    public static Handler getHandler(ImageLoader imageLoader) {
        return imageLoader.handler;
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Ставит фоновый ресурс (если он задан) и очищает изображение во вьюшке.
     */
    public static void resetView(Context context, ImageView imageView, int resId) {
        try {
            // A resId of 0 means no background is applied; the image drawable is cleared either
            // way.
            if (resId != 0) {
                imageView.setBackgroundResource(resId);
            }
            imageView.setImageDrawable(null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Привязывает вьюшку запроса pos к этому запросу; прежний запрос той же вьюшки её теряет.
     */
    @Override
    public final void bindView(int pos) {

        ConcurrentHashMap<ImageView, Integer> indexList = this.positionsByView;
        if (indexList == null) {
            Log.e("MiGameImgLoader", "ImgList is null!");
            return;
        }
        // If the view is already bound to another position, that older request loses its view, so
        // a late result for it finds imageView null and leaves the view alone. Example: view V is
        // bound to 3, then bindView(7) with V nulls request 3's view and maps V to 7.
        if (indexList.containsKey(holdersByPosition.get(pos).imageView)) {


            if (positionsByView.get(holdersByPosition.get(pos).imageView) != pos) {
                holdersByPosition.get(positionsByView.get(holdersByPosition.get(pos).imageView)).imageView = null;
            }
            positionsByView.put(holdersByPosition.get(pos).imageView, pos);
        } else {
            positionsByView.put(holdersByPosition.get(pos).imageView, pos);

        }


    }

    /**
     * добавить в список загрузки, отдав колбэк.
     */
    @Override
    public final void submit(ImageLoadTask imageLoadTask) {


        imageLoadTask.handler = handler;
        // Once initialized, tasks run at once, and they are flagged networkOnly if the disk cache
        // was not set up.
        if (initialized) {
            if (executor == null) {
                executor = MiAdc.getExecutor();
            }
            if (!diskLoaded) {
                imageLoadTask.networkOnly = true;
            }
            executor.execute(imageLoadTask);

        } else {
            // Before initialization the task only waits in the queue; the executor is not touched
            // yet.
            if (pendingTasks == null) {
                pendingTasks = new LinkedList<>();
            }
            pendingTasks.add(imageLoadTask);
        }
    }


}
