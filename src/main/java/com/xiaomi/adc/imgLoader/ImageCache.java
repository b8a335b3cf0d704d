/*
 * Keeps decoded bitmaps in an in-memory LruCache and encoded image files in cacheDir, alongside a
 * "journal" file of "name & millis" lines that record each file's last access. readJournal loads
 * the journal into accessTimes, keeping only names whose files still exist, rewrites it compacted,
 * and trims the disk cache once it passes 1 MiB. recordAccess updates the map and appends a
 * journal line on later reads and writes, and evictOldest uses the map to delete the least
 * recently used half. readJournal needs cacheDir and accessTimes already set, and isOnDisk answers
 * from accessTimes alone.
 */
package com.xiaomi.adc.imgLoader;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.util.LruCache;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ImageCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 内存缓存器
    public LruCache<String, Bitmap> memoryCache;
    // 是否使用内存缓存
    public boolean memoryCacheEnabled = true;
    // 存放缓存文件的目录
    public File cacheDir = null;
    /**
     * Volatile, as the double-checked locking in getInstance requires, so a thread that sees it
     * non-null also sees a fully constructed object.
     */
    public static volatile ImageCache instance = null;
    // 存放图片最后一次访问时间
    public Map<String, String> accessTimes;
    /**
     * Built lazily from cacheDir by readJournal or recordAccess, and null until one of them runs.
     */
    private File journalFile = null;

    private ImageCache() {
    }

    /**
     * Each method here first calls PatchProxy.proxy and, when the result reports isSupported,
     * returns that result instead of running its own body. Otherwise it creates the single
     * instance lazily, checking for null again inside the lock so two racing threads do not both
     * construct one.
     */
    public static ImageCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 507, new Class[0], ImageCache.class);
        if (proxy.isSupported) {
            return (ImageCache) proxy.result;
        }
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache();
                }
            }
        }
        return instance;
    }

    /**
     * On a first run with no journal it only creates an empty one and returns, skipping the size
     * check; if that creation throws, it carries on with the rest.
     */
    public final void readJournal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.journalFile = new File(this.cacheDir, "journal");
        if (!this.journalFile.exists()) {
            try {
                this.journalFile.createNewFile();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Names currently present in cacheDir; journal lines for files that no longer exist are
        // not loaded.
        List<String> arrayList = new ArrayList<>();
        for (String str : this.cacheDir.list()) {
            arrayList.add(str);
        }
        if (this.journalFile.exists()) {
            BufferedReader bufferedReader = null;
            FileOutputStream fileOutputStream = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(this.journalFile));
                // 日志每行格式: 缓存文件名 & 最后访问时间
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    String[] split = readLine.split(" & ");
                    // A name can appear on many lines because recordAccess only appends, and put
                    // keeps the last one read, which is the latest access; lines "a & 100" then "a
                    // & 250" leave a mapped to 250.
                    if (arrayList.contains(split[0])) {
                        this.accessTimes.put(split[0], split[1]);
                    }
                }
                arrayList.clear();
                // Opening without append truncates the journal, and one line per surviving entry
                // is written back, so the file shrinks to the live set.
                fileOutputStream = new FileOutputStream(this.journalFile);
                StringBuffer stringBuffer = new StringBuffer();
                for (Map.Entry<String, String> entry : this.accessTimes.entrySet()) {
                    stringBuffer.append(entry.getKey()).append(" & ").append(entry.getValue()).append("\n");
                }
                fileOutputStream.write(stringBuffer.toString().getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Sums every file in cacheDir, the journal included, and compares the total against
        // 1048576 bytes.
        long totalSize = 0;
        for (File file : this.cacheDir.listFiles()) {
            totalSize += file.length();
        }
        Log.d("MiGameImgLoader", "DiskCache size :" + totalSize);
        // 磁盘缓存超过 1MB 时清理
        if (totalSize > 1048576L) {
            evictOldest();
        }
    }

    /**
     * URL-safe Base64, so the result contains no '/' and can be used as a file name. The
     * encoder wraps its output with newlines, which are stripped here.
     */
    public final String encodeKey(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 524, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new String(Base64.encode(str.getBytes(), Base64.URL_SAFE)).replace("\n", "");
    }

    /**
     * Stamps the name with the current time in milliseconds, as a decimal string, in accessTimes
     * and appends the same "name & time" line to the journal. If the journal file does not exist,
     * the map is still updated but nothing is written.
     */
    public final void recordAccess(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 525, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String valueOf = String.valueOf(System.currentTimeMillis());
        this.accessTimes.put(str, valueOf);
        FileOutputStream fileOutputStream = null;
        try {
            if (this.journalFile == null) {
                this.journalFile = new File(this.cacheDir, "journal");
            }
            if (!this.journalFile.exists()) {
                return;
            }
            fileOutputStream = new FileOutputStream(this.journalFile, true);
            fileOutputStream.write((str + " & " + valueOf + "\n").getBytes());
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

    /**
     * First deletes any file other than the journal that has no accessTimes entry, then removes
     * both the file and the map entry for the oldest half of what is tracked. The journal is not
     * rewritten here; the next readJournal drops lines whose files are gone.
     */
    private void evictOldest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sorted by timestamp ascending, so iteration yields the oldest first. Two names stamped
        // in the same millisecond share one key, and only the last one put stays in the tree.
        TreeMap<Long, String> treeMap = new TreeMap<>();
        for (String str : this.cacheDir.list()) {
            if (!"journal".equals(str) && !this.accessTimes.containsKey(str)) {
                new File(this.cacheDir, str).delete();
            }
        }
        for (Map.Entry<String, String> entry : this.accessTimes.entrySet()) {
            treeMap.put(Long.parseLong(entry.getValue()), entry.getKey());
        }
        // 删除最久未访问的一半缓存
        List<String> linkedList = new LinkedList<>();
        // Half, rounded down: with 5 tracked entries the 2 oldest go, and with 1 entry none does.
        int size = treeMap.size() / 2;
        Iterator<Long> it = treeMap.keySet().iterator();
        while (true) {
            int remaining = size;
            if (!it.hasNext() || remaining <= 0) {
                break;
            }
            linkedList.add(treeMap.get(Long.valueOf(it.next().longValue())));
            size = remaining - 1;
        }
        treeMap.clear();
        for (String key : linkedList) {
            File file = new File(this.cacheDir, key);
            Log.d("MiGameImgLoader", "Delete cache:" + key);
            file.delete();
            this.accessTimes.remove(key);
        }
        linkedList.clear();
    }

    /**
     * LruCache.get also marks the entry as most recently used, so this check itself shifts
     * eviction order. It returns false when the memory cache is disabled or not set.
     */
    public final boolean isInMemory(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 517, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.memoryCacheEnabled && this.memoryCache != null && this.memoryCache.get(str) != null) {
            return true;
        }
        return false;
    }

    /**
     * Answers from accessTimes without touching the file, so it reports what the journal and later
     * recordAccess calls have tracked.
     */
    public final boolean isOnDisk(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 519, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.accessTimes == null) {
            return false;
        }
        return this.accessTimes.containsKey(str);
    }
}
