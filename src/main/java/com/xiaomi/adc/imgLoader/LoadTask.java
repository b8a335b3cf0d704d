/*
 * Runs cache setup for the image loader. It sizes the in-memory bitmap cache, picks and prepares a
 * directory for the disk cache, and reports the outcome to the loader's handler as message 0 or
 * -1. MainThreadHandler reacts to those codes by releasing the tasks that ImageLoader queued in
 * the meantime.
 */
package com.xiaomi.adc.imgLoader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

/**
 * Инициализирует кэш изображений и сообщает результат обработчику загрузчика (0 - успех, -1 - ошибка).
 */
public final class LoadTask implements Runnable {

    public final ImageLoader loader;
    public final Context context;

    public LoadTask(ImageLoader imageLoader, Context context) {
        this.loader = imageLoader;
        this.context = context;
    }

    @Override
    public final void run() {
        ImageCache cache = ImageCache.getInstance();
        Context appContext = context.getApplicationContext();
        Handler handler = ImageLoader.getHandler(loader);
        Log.d("MiGameImgLoader", "Cache start init");
        // Setup proceeds only if the static instance is non-null; otherwise -1 is sent and nothing
        // is set up.
        if (ImageCache.instance != null) {
            // кэш в памяти на десятую часть доступной памяти, в килобайтах
            int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024L);
            // The cache gets one tenth of the max heap in kilobytes: a 256 MB heap gives 262144
            // KB, so the cache is 26214 KB.
            cache.memoryCache = new BitmapLruCache(cache, maxMemoryKb / 10);

            String cachePath;
            // The internal files dir is used only when external storage is not mounted and is
            // removable; otherwise the app's external files dir is used.
            if (!"mounted".equals(Environment.getExternalStorageState())
                    && Environment.isExternalStorageRemovable()) {
                File filesDir = appContext.getFilesDir();
                if (filesDir != null) {
                    cachePath = filesDir.getPath();
                } else {
                    cachePath = null;
                }
            } else {
                File externalFilesDir = appContext.getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    cachePath = externalFilesDir.getPath();
                } else {
                    cachePath = null;
                }
            }
            // Fallback for when the chosen directory lookup returned null.
            if (TextUtils.isEmpty(cachePath)) {
                cachePath = "data/data/" + appContext.getPackageName()
                        + "/cache/image_manager_disk_cache";
            }

            if (TextUtils.isEmpty(cachePath)) {
                Log.e("MiGameImgLoader", "Cache file path null!!!");
            } else {
                cache.cacheDir = new File(cachePath, "/Image_Cache");
                Log.d("MiGameImgLoader", "Cache dir path:" + cache.cacheDir.getPath());
                boolean exists = cache.cacheDir.exists();
                if (cache.accessTimes == null) {
                    cache.accessTimes = new HashMap<>();
                }
                if (!exists) {
                    exists = cache.cacheDir.mkdirs();
                } else {
                    // readJournal is called only for a directory that already existed; a new
                    // directory starts with the empty accessTimes map.
                    cache.readJournal();
                }
                // When the directory neither existed nor could be created, cacheDir is set to
                // null, and the message sent below is still 0.
                if (!exists) {
                    cache.cacheDir = null;
                    Log.e("MiGameImgLoader", "Cache file creation failed !!!");
                }
            }
            handler.sendEmptyMessage(0);
            Log.d("MiGameImgLoader", "Cache init success");
            return;
        }
        Log.e("MiGameImgLoader", "Cache init failed");
        handler.sendEmptyMessage(-1);
    }
}
