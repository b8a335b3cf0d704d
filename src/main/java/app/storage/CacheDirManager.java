/*
 * Manages the app's folders on external storage. init creates the common and download folders
 * under the storage root, and getCommonDirPath returns a per-day path inside the common folder.
 * The private helpers format and parse day-stamped names, measure gaps between dates and empty
 * folders. Each path method first asks getSdCardPath for the root, and does nothing or returns
 * null when storage is not mounted. The single instance is created eagerly and reached through
 * getInstance.
 */
package app.storage;

import android.database.ContentObserver;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import upgrade.client.core.common.DebugFlags;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 缓存目录文件的管理类，主要管理应用在SD卡的缓存路径
 */
public class CacheDirManager {

  private static final String TAG = "KS3Client";

  public static final int MAX_CACHE_SIZE = 50 * 1024 * 1024;
  public static final int MAX_ENTRY_COUNT = 100000;

  /**
   * Mutable switch that is combined with DebugFlags.DEBUG: isLogEnabled needs either one to be
   * true, while isDebugAndEnabled needs both.
   */
  public static boolean sDebug = false;

  // 根目录
  private static final String ROOT_DIR = ".knights/";
  // 存储公共的缓存文件
  private static final String COMMON_DIR = ".knights/common/";
  // 下载缓存目录
  public static final String DOWNLOAD_DIR = ".knights/download/";

  private static final String USER_EXPERIENCE_KEY = "mCachedUserExperienceOpen";

  private static final long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000;

  private static final CacheDirManager INSTANCE = new CacheDirManager();
  private boolean initialized = false;
  private StorageObserver observer = null;

  public void prepareExtras() {

  }

  private CacheDirManager() {
  }

  public static CacheDirManager getInstance() {
    return INSTANCE;
  }

  public void init() {
    observer = new StorageObserver(null);
    // Any Throwable from prepareExtras is swallowed, so the directory creation below still runs.
    try {
      prepareExtras();
    } catch (Throwable e) {
    }

    ensureDir(COMMON_DIR);
    ensureDir(DOWNLOAD_DIR);
  }

  /**
   * 调试标记或日志开关任一开启时返回 true
   *
   * @return
   */
  public boolean isLogEnabled() {
    return DebugFlags.DEBUG || sDebug;
  }

  public boolean isDebugAndEnabled() {
    return DebugFlags.DEBUG && sDebug;
  }

  public void releaseObserver() {
    if (observer == null) {
      return;
    }
  }

  private boolean isDisabled() {
    return false;
  }

  /**
   * Resolves path under the storage root. A missing path is created together with all its parents.
   * If a plain file already has that name, it is deleted and replaced by a directory through
   * mkdir, which creates only the last level.
   */
  private void ensureDir(String path) {
    String root = getSdCardPath();
    if (TextUtils.isEmpty(root)) {
      return;
    }

    File pf = new File(root, path);
    if (pf.exists() == false) {
      try {
        pf.mkdirs();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (pf.isDirectory() == false) {
      pf.delete();
      try {
        pf.mkdir();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  // 递归地删除文件夹中的内容
  private void deleteRecursively(File root) {
    // Deletes everything inside root but leaves root itself. Each subdirectory is emptied first
    // because File.delete cannot remove a non-empty directory. An exception on one entry is
    // printed and the loop moves on. list() gives null for a non-directory, which is skipped.
    if (root.exists()) {
      String[] entries = root.list();
      if (entries != null && entries.length > 0) {
        for (String file : entries) {
          try {
            File f = new File(root, file);
            if (f.isDirectory()) {
              deleteRecursively(f);
              f.delete();
            } else {
              f.delete();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  // 获取SD卡根目录，未挂载时返回null
  private String getSdCardPath() {
    boolean exist = false;
    try {
      exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    } catch (Exception e) {
      if (DebugFlags.DEBUG) {
        Log.w("getSDCardPath", e);
      }
    }
    // Only MEDIA_MOUNTED counts. Read-only or removed storage gives null, and so does an exception
    // while reading the state above.
    if (exist) {
      return Environment.getExternalStorageDirectory().getAbsolutePath();
    } else {
      return null;
    }
  }

  public String getCommonDirPath() {
    String root = getSdCardPath();
    if (TextUtils.isEmpty(root)) {
      return null;
    }
    // Does not create the folder. For root R the result is R/.knights/common/ followed by the day
    // key: eight date digits and two underscores, ten characters in all.
    return new File(root + '/' + COMMON_DIR, buildTodayKey()).getAbsolutePath();
  }

  /**
   * 生成当天key,包含日期
   *
   * @return
   */
  private String buildTodayKey() {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    String today = sdf.format(new Date());
    StringBuffer key = new StringBuffer();
    if (TextUtils.isEmpty(today)) {
      key.append("");
    } else {
      key.append(today);
    }
    key.append("_");
    key.append("_");
    return key.toString();
  }

  /**
   * @param fileName 以 _ 分隔的三段式文件名，首段为 yyyyMMdd 日期
   * @return 从文件名解析出的日期
   */
  private Date parseDateFromName(String fileName) {
    if (TextUtils.isEmpty(fileName)) {
      return null;
    }
    // String.split drops trailing empty strings. A bare day key (digits plus two underscores)
    // therefore splits into one element and gives null, while digits__x splits into three parts
    // (digits, empty, x) and the first part is parsed. A parse failure is printed and also gives
    // null.
    String[] dateStr = fileName.split("_");
    Date date = null;
    if (dateStr != null && dateStr.length == 3) {
      String ds = dateStr[0];
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
      try {
        date = sdf.parse(ds);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return date;
  }

  /**
   * 计算两个日期的绝对时间差
   *
   * @param date1 第一个日期
   * @param date2 第二个日期
   * @return 两个日期相差的毫秒时间
   */
  private long timeDifference(Date date1, Date date2) {
    // A missing date reports Long.MAX_VALUE, which is larger than any real gap such as
    // ONE_WEEK_MILLIS.
    if (date1 == null || date2 == null) {
      return Long.MAX_VALUE;
    }
    Calendar calendar1 = Calendar.getInstance();
    calendar1.setTime(date1);
    Calendar calendar2 = Calendar.getInstance();
    calendar2.setTime(date2);
    long t1 = 0;
    try {
      t1 = Math.abs(calendar1.getTimeInMillis() - calendar2.getTimeInMillis());
      return t1;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t1;
  }

  public class StorageObserver extends ContentObserver {

    public StorageObserver(Handler h) {
      super(h);
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);

    }
  }

}
