/*
 * Loads one image on a worker thread and reports the result through a Handler. run derives a cache
 * key from the URL (MD5 hex, then ImageCache.encodeKey) and tries the memory cache, then the disk
 * cache. On a miss it downloads and decodes with power-of-two downsampling toward width and
 * height, then stores the bitmap in memory and, if saveToDisk, as a PNG file. The result,
 * optionally passed through the BitmapProcessor, is sent as a Message carrying position. handler
 * must be set before run, and networkOnly skips both cache lookup and storing.
 */
package com.xiaomi.adc.imgLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageLoadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;
    /**
     * Requested size; zero in either dimension means decode at full size, in which case
     * downloadBitmap overwrites both with the decoded image's size.
     */
    private int width;
    private int height;
    /**
     * Echoed back as Message.arg1 so the receiver can tell which request finished.
     */
    private final int position;
    /**
     * Receives the result; run does nothing at all when this is null.
     */
    public Handler handler;
    private int sampleSize;
    private BitmapProcessor transformer;
    /**
     * When true, run downloads directly and neither reads from nor writes to ImageCache.
     */
    public boolean networkOnly;
    /**
     * Whether a downloaded bitmap is also written to cacheDir; the memory cache is filled whenever
     * it is enabled, regardless of this flag.
     */
    private boolean saveToDisk;

    public ImageLoadTask(String url, int width, int height, int position, BitmapProcessor bitmapProcessor, boolean saveToDisk) {
        this.url = "";
        this.sampleSize = -1;
        this.networkOnly = false;
        this.saveToDisk = true;
        this.url = url;
        this.width = width;
        this.height = height;
        this.position = position;
        this.transformer = bitmapProcessor;
        this.saveToDisk = saveToDisk;
    }

    /**
     * Returns null for an empty URL, a failed connection, a missing stream, or any failure while
     * reading or decoding; every Throwable is caught and printed.
     */
    private Bitmap downloadBitmap(String str) {
        InputStream inputStream;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 534, new Class[]{String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (TextUtils.isEmpty(str)) {
            Log.e("MiGameImgLoader", "Request url is null!!!");
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        try {
            Log.d("MiGameImgLoader", "ImgUrl:" + str);
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            // Allows 10 s to connect and 8 s between reads, so a stalled server fails the load
            // instead of blocking the worker.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(8000);
            httpURLConnection.setRequestMethod("GET");
            // Disables the HTTP cache; caching is done by ImageCache.
            httpURLConnection.setUseCaches(false);
            inputStream = httpURLConnection.getInputStream();
            try {
                if (inputStream == null) {
                    return null;
                }
                if (this.networkOnly) {
                    Log.d("MiGameImgLoader", "Load from network only");
                } else {
                    Log.d("MiGameImgLoader", "Load from network");
                }
                // 未指定尺寸时按原图解码，并记录原图尺寸
                if (this.width == 0 || this.height == 0) {
                    Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
                    this.height = decodeStream.getHeight();
                    this.width = decodeStream.getWidth();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return decodeStream;
                }
                // The bytes are read fully into memory because sizing needs two decodes of the
                // same data: one for bounds only, one for pixels.
                byte[] bytes = readStream(inputStream);
                int reqWidth = this.width;
                int reqHeight = this.height;
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{bytes, Integer.valueOf(reqWidth), Integer.valueOf(reqHeight)}, this, changeQuickRedirect, false, 536, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
                if (proxy2.isSupported) {
                    Bitmap bitmap = (Bitmap) proxy2.result;
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return bitmap;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, no pixels are allocated; only outWidth and
                // outHeight are filled in.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                // Both requested dimensions are non-zero on this path, because the zero case
                // returned above.
                if (reqWidth != 0 && reqHeight != 0) {
                    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                } else {
                    options.inSampleSize = calculateInSampleSize(options, options.outWidth, options.outHeight);
                }
                options.inJustDecodeBounds = false;
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return decodeByteArray;
            } catch (Throwable th) {
                th.printStackTrace();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            if (httpURLConnection != null) {
                try {
                    InputStream errorStream = httpURLConnection.getErrorStream();
                    if (errorStream != null) {
                        errorStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                httpURLConnection.disconnect();
            }
            return null;
        }
    }

    /**
     * Produces lower-case hex MD5 of the string's bytes, two characters per byte for 32 in all.
     * Returns null for null or empty input, and the decimal String.hashCode if MD5 is unavailable.
     */
    private String md5Key(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 535, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte digestByte : instance.digest()) {
                // Masking with 255 turns a signed byte into 0 to 255, so -16 becomes 240 and
                // prints as f0; one-digit results such as 10, printed as a, are padded to 0a.
                String hexString = Integer.toHexString(digestByte & 255);
                if (hexString.length() == 1) {
                    stringBuffer.append('0');
                }
                stringBuffer.append(hexString);
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(str.hashCode());
        }
    }

    @Override
    public void run() {
        String encodeKey;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 533, new Class[0], Void.TYPE).isSupported || this.handler == null) {
            return;
        }
        // Start time, used to log the total load time only on success.
        long currentTimeMillis = System.currentTimeMillis();
        // Null when url is empty, which makes every cache step below skip and leads to a download
        // that also returns null.
        String md5Key = md5Key(this.url);
        Bitmap bitmap = null;
        // Becomes 1 on a memory or disk hit and stays -1 on a miss.
        int cacheState = -1;
        if (this.networkOnly) {
            bitmap = downloadBitmap(this.url);
        } else {
            ImageCache imageCache = ImageCache.getInstance();
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{md5Key}, imageCache, ImageCache.changeQuickRedirect, false, 509, new Class[]{String.class}, Integer.TYPE);
            if (proxy.isSupported) {
                cacheState = ((Integer) proxy.result).intValue();
            } else if (!TextUtils.isEmpty(md5Key) && (imageCache.isInMemory((encodeKey = imageCache.encodeKey(md5Key))) || imageCache.isOnDisk(encodeKey))) {
                cacheState = 1;
            }
            if (cacheState == 1) {
                ImageCache imageCache2 = ImageCache.getInstance();
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{md5Key}, imageCache2, ImageCache.changeQuickRedirect, false, 510, new Class[]{String.class}, Bitmap.class);
                if (proxy2.isSupported) {
                    bitmap = (Bitmap) proxy2.result;
                } else if (!TextUtils.isEmpty(md5Key)) {
                    String encodeKey2 = imageCache2.encodeKey(md5Key);
                    // Memory is tried before disk, and a hit here leaves the journal untouched.
                    if (imageCache2.isInMemory(encodeKey2) && imageCache2.memoryCacheEnabled) {
                        PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{encodeKey2}, imageCache2, ImageCache.changeQuickRedirect, false, 518, new Class[]{String.class}, Bitmap.class);
                        if (proxy3.isSupported) {
                            bitmap = (Bitmap) proxy3.result;
                        } else if (imageCache2.memoryCache != null) {
                            Log.d("MiGameImgLoader", "Load from memory");
                            bitmap = imageCache2.memoryCache.get(encodeKey2);
                        }
                    } else if (imageCache2.isOnDisk(encodeKey2)) {
                        PatchProxyResult proxy4 = PatchProxy.proxy(new Object[]{encodeKey2}, imageCache2, ImageCache.changeQuickRedirect, false, 520, new Class[]{String.class}, Bitmap.class);
                        if (proxy4.isSupported) {
                            bitmap = (Bitmap) proxy4.result;
                        } else if (imageCache2.cacheDir != null) {
                            // Decoded at full size from the file named by encodeKey, then stamped
                            // so eviction treats it as recent.
                            bitmap = BitmapFactory.decodeFile(new File(imageCache2.cacheDir, encodeKey2).getPath());
                            Log.d("MiGameImgLoader", "Load from disk");
                            imageCache2.recordAccess(encodeKey2);
                        }
                    }
                }
            }
            // Also reached on a hit whose decode returned null, so a lost or corrupt cached file
            // is replaced by a fresh download.
            if (bitmap == null) {
                bitmap = downloadBitmap(this.url);
                ImageCache imageCache3 = ImageCache.getInstance();
                boolean saveToDisk = this.saveToDisk;
                if (!PatchProxy.proxy(new Object[]{md5Key, bitmap, Byte.valueOf(saveToDisk ? (byte) 1 : (byte) 0)}, imageCache3, ImageCache.changeQuickRedirect, false, 511, new Class[]{String.class, Bitmap.class, Boolean.TYPE}, Void.TYPE).isSupported && !TextUtils.isEmpty(md5Key) && bitmap != null) {
                    String encodeKey3 = imageCache3.encodeKey(md5Key);
                    if (imageCache3.memoryCacheEnabled && !PatchProxy.proxy(new Object[]{encodeKey3, bitmap}, imageCache3, ImageCache.changeQuickRedirect, false, 521, new Class[]{String.class, Bitmap.class}, Void.TYPE).isSupported && imageCache3.memoryCache != null && bitmap != null) {
                        imageCache3.memoryCache.put(encodeKey3, bitmap);
                    }
                    if (saveToDisk && !PatchProxy.proxy(new Object[]{encodeKey3, bitmap}, imageCache3, ImageCache.changeQuickRedirect, false, 522, new Class[]{String.class, Bitmap.class}, Void.TYPE).isSupported) {
                        File file = new File(imageCache3.cacheDir, encodeKey3);
                        FileOutputStream fileOutputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(file);
                            // PNG is lossless, so the quality value has no effect. The file takes
                            // the encoded key as its name, so after recordAccess adds the key,
                            // isOnDisk and the disk read above find it.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            imageCache3.recordAccess(encodeKey3);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs before the null check, so the processor also receives null when loading failed,
        // along with width and height as possibly filled in by downloadBitmap.
        if (this.transformer != null) {
            bitmap = this.transformer.scale(bitmap, this.width, this.height);
        }
        if (bitmap == null) {
            PatchProxyResult proxy5 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 538, new Class[0], Void.TYPE);
            if (!proxy5.isSupported) {
                Message message = new Message();
                // what 2 reports failure, and what 1 below reports success with the bitmap in obj;
                // both carry position in arg1.
                message.what = 2;
                message.arg1 = this.position;
                this.handler.sendMessage(message);
            }
            Log.e("MiGameImgLoader", "Load Failed");
            return;
        }
        PatchProxyResult proxy6 = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 537, new Class[]{Bitmap.class}, Void.TYPE);
        if (!proxy6.isSupported) {
            Message message2 = new Message();
            message2.what = 1;
            message2.arg1 = this.position;
            message2.obj = bitmap;
            this.handler.sendMessage(message2);
        }
        Log.d("MiGameImgLoader", "Load time:" + (System.currentTimeMillis() - currentTimeMillis));
    }

    /**
     * Doubles the factor while both half-dimensions divided by it still reach the requested size,
     * so the decoded image never falls below the request. Example: 2000 x 1000 requested at 500 x
     * 250 gives halves 1000 and 500, which pass at factors 1 and 2; at 4, 500 / 4 = 125 falls
     * short of 250, so 4 is returned and the image decodes at 500 x 250. An image no larger than
     * the request gets 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Copies the whole stream into a byte array in 1024-byte chunks and closes both streams when
     * done; returns null for a null stream.
     */
    private byte[] readStream(InputStream inputStream) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inputStream, 1024}, this, changeQuickRedirect, false, 539, new Class[]{InputStream.class, Integer.TYPE}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            } else {
                byteArrayOutputStream.close();
                inputStream.close();
                return byteArrayOutputStream.toByteArray();
            }
        }
    }
}
