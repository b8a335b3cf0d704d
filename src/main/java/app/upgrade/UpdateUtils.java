/*
 * Downloads, checks and installs an APK update for the running app, using PrefsStore keys as the
 * state shared between calls. downloadUpdate streams the file over HTTP into the external "cache"
 * directory, refreshes a progress notification, and only after a complete transfer records the
 * file path and version code. isDownloadedVersion and isDownloadedFileValid read those keys back
 * to decide whether a download can be reused, and they delete files that no longer match.
 * installApk and installDownloadedApk pass the file to launchInstaller. It checks package name and
 * signatures through verifyPackage, starts the system installer and registers a
 * PackageInstallWatcher that deletes the file once this package is added or replaced.
 */
package app.upgrade;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valletro.upgrade.aphrodite.log.Logger;
import com.valletro.upgrade.aphrodite.receiver.BaseReceiver;
import com.valletro.upgrade.aphrodite.receiver.NotificationBroadcastReceiver;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import upgrade.client.core.common.DebugFlags;
import app.update.DownloadModule;
import download.notify.DownloadNotifier;
import app.update.prefs.PrefsStore;
import app.update.util.AppContextHolder;
import app.update.util.ClientInfo;
import app.update.util.ResourceFormatter;
import app.update.ui.UpdateDialogHelper;

public final class UpdateUtils {
    private static final boolean enabled = true;
    private static final String LOG_TAG = "GameCenterUpdate";
    /**
     * Taken once when the class loads, so every download reuses the same notification slot.
     */
    private static final int notifyId = DownloadNotifier.getInstance().nextId();
    /**
     * Number of 128-byte reads since the last notification refresh, reset at each refresh. It is
     * static, but downloadUpdate is synchronized on the class, so only one download updates it at
     * a time.
     */
    private static int chunkCount = 0;

    /**
     * Blocks on network I/O and holds the class lock, so concurrent calls run one after another. A
     * later call for a version already recorded as downloaded returns at once unless manual is
     * true. A null context or empty URL returns without any side effect.
     */
    public static synchronized void downloadUpdate(final Context context,
                                                   KnightsSelfUpdateResult result,
                                                   boolean manual) throws IllegalArgumentException {
        String downloadUrl = result.getDownloadUrl();
        // The version code as decimal text. For example, 123 gives "123", which names the file
        // "123_update.apk" and is the stored version value.
        String version = "" + result.getVersionCode();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // The old path and version are removed before transferring, so an interrupted download
        // never leaves a record pointing at a partial file.
        if (manual || !isDownloadedVersion(version)) {
            PrefsStore.getInstance().remove("new_knights_apk_local_file_path");
            PrefsStore.getInstance().remove("new_knights_apk_local_file_VERSIONCODE");
            PrefsStore.getInstance().commit();
            Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
            intent.putExtra("current_result", result);
            // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extra with the current result. A tap on the notification therefore always carries
            // the newest result.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            DownloadNotifier.getInstance().showProgress(notifyId, DownloadModule.getInstance().getAppName(), "0/S", 0.0f, broadcast);
            File file = new File(AppContextHolder.getAppContext().getExternalFilesDir("cache"), version + "_update.apk");
            long lastNotifyTime = 0;
            // stays 0 when the download fails before the server reported a length
            long contentLength = 0;
            // set only once the whole body has been read
            boolean completed = false;
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            HttpURLConnection httpURLConnection = null;
            try {
                Logger.error("knightsUpgrade", "begin download knights client");
                // This flag is set for the whole transfer and is removed after the finally block,
                // whether the transfer succeeded or failed.
                PrefsStore.getInstance().putBoolean("new_knights_apk_downloading", true);
                PrefsStore.getInstance().commit();
                httpURLConnection = (HttpURLConnection) new URL(downloadUrl).openConnection();
                // Allows 5 seconds to connect and 15 seconds for each read before the exception
                // path is taken.
                httpURLConnection.setConnectTimeout(5000);
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setRequestMethod("GET");
                // Any status other than 200 becomes an IOException, caught below with completed
                // still false.
                if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + httpURLConnection.getResponseCode());
                }
                // getContentLength returns -1 when the server sends no length. Progress then stays
                // at 0, and the final length check cannot reject the file.
                contentLength = httpURLConnection.getContentLength();
                inputStream = httpURLConnection.getInputStream();
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[128];
                int downloaded = 0;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    chunkCount++;
                    downloaded += read;
                    // refresh the progress notification at most once per second
                    if (Math.abs(System.currentTimeMillis() - lastNotifyTime) > 1000) {
                        lastNotifyTime = System.currentTimeMillis();
                        // The speed is estimated as reads times 128 over about one second: 80
                        // reads gives 10240 bytes to formatSpeed. Progress is downloaded /
                        // contentLength, so 512000 of 1024000 gives 0.5. Because of Math.abs, a
                        // backward clock jump also triggers a refresh.
                        DownloadNotifier.getInstance().showProgress(notifyId, DownloadModule.getInstance().getAppName(), ResourceFormatter.formatSpeed(chunkCount * 128) + "/S", contentLength > 0 ? (float) downloaded / contentLength : 0.0f, broadcast);
                        chunkCount = 0;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                inputStream.close();
                fileOutputStream.close();
                // Set only after both streams closed without error, so a failed close also counts
                // as a failed download.
                completed = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The notification is removed whether the transfer completed or failed, which
                // also lets a new download start.
                DownloadNotifier.getInstance().cancelNotification(notifyId);
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e2) {
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e3) {
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            PrefsStore.getInstance().remove("new_knights_apk_downloading");
            PrefsStore.getInstance().commit();
            // A failed transfer or a short file counts as failed. The keys stay cleared, so the
            // next call downloads again.
            if (!completed || file.length() < contentLength) {
                if (DebugFlags.DEBUG) {
                    // Duration 0 is Toast.LENGTH_SHORT; this message appears only in debug builds.
                    FileUtils.showToastMessage("升级失败", 0);
                }
                return;
            }
            Logger.error("upgrade", "none silent install");
            String absolutePath = file.getAbsolutePath();
            // Recorded only after a complete transfer, so isDownloadedVersion sees this file only
            // once it is whole.
            PrefsStore.getInstance().putString("new_knights_apk_local_file_path", absolutePath);
            PrefsStore.getInstance().putString("new_knights_apk_local_file_VERSIONCODE", version);
            PrefsStore.getInstance().commit();
            // Re-reads the keys just written and checks that the file exists and that its name
            // prefix matches the version.
            if (isDownloadedVersion(version)) {
                // The dialog helper runs on a new thread with its own Looper, so code it calls can
                // create handlers there. Looper.loop keeps this thread alive until its looper
                // quits. getCachedUpdateResult may pass null.
                new Thread(() -> {
                    try {
                        Looper.prepare();
                        UpdateDialogHelper.checkAndShowUpdate(getCachedUpdateResult());
                        Looper.loop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        }
    }

    /**
     * Rebuilds the result from the JSON saved under "knights_new_version_info". Returns null when
     * the key is missing or the JSON does not parse.
     */
    private static KnightsSelfUpdateResult getCachedUpdateResult() {
        String string = PrefsStore.getInstance().getString("knights_new_version_info");
        if (string == null) {
            return null;
        }
        try {
            return new KnightsSelfUpdateResult(new JSONObject(string));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Installs the file recorded by a previous download. On API 24+ it builds a FileProvider URI
     * with authority package name + ".fileProvider", and on older versions a file URI. Nothing
     * happens when no path is stored.
     */
    public static void installDownloadedApk(Context context) {
        String string = PrefsStore.getInstance().getString("new_knights_apk_local_file_path");
        if (TextUtils.isEmpty(string)) {
            return;
        }
        File file = new File(string);
        launchInstaller(context, file, ClientInfo.SDK_VERSION >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file) : Uri.fromFile(file), -1L);
    }

    /**
     * The stored keys are cleared first and written back only after verifyPackage accepts the
     * file, so a rejected or missing file leaves no record. Both branches record the path and
     * version and call launchInstaller. The system or MIUI branch also makes the file
     * world-readable and logs the URI in debug builds.
     */
    public static void installApk(Context context, String filePath, long startTime, String versionNumber) {
        PrefsStore.getInstance().remove("new_knights_apk_local_file_path");
        PrefsStore.getInstance().remove("new_knights_apk_local_file_VERSIONCODE");
        PrefsStore.getInstance().commit();
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!verifyPackage(context, file)) {
            return;
        }
        Uri fromFile = Uri.fromFile(file);
        if (!ClientInfo.IS_MIUI && !ClientInfo.SYSTEM_APP) {
            Logger.error("GamecenterUpgrade", "(Client.IS_MIUI || Client.SYSTEM_APP) = false");
            PrefsStore.getInstance().putString("new_knights_apk_local_file_path", file.getAbsolutePath());
            PrefsStore.getInstance().putString("new_knights_apk_local_file_VERSIONCODE", versionNumber);
            PrefsStore.getInstance().commit();
            launchInstaller(context, file, fromFile, startTime);
            return;
        }
        Logger.error("GamecenterUpgrade", "(Client.IS_MIUI || Client.SYSTEM_APP) = true");
        try {
            // Every user may read the file; only the app may write it. Any failure is ignored.
            file.setReadable(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DebugFlags.DEBUG) {
            Log.d("GamecenterUpgrade", "installUri=" + fromFile);
        }
        Logger.error("GamecenterUpgrade", "WLReflect.installPackage = false");
        PrefsStore.getInstance().putString("new_knights_apk_local_file_path", file.getAbsolutePath());
        PrefsStore.getInstance().putString("new_knights_apk_local_file_VERSIONCODE", versionNumber);
        PrefsStore.getInstance().commit();
        launchInstaller(context, file, fromFile, startTime);
    }

    /**
     * force is passed on as downloadUpdate's manual flag. An empty URL returns before any thread
     * starts. The download runs on a new thread, and any Throwable it throws is caught and printed
     * so that thread does not end with an uncaught error.
     */
    public static void startUpdateInBackground(final Context context, final KnightsSelfUpdateResult item, final boolean force) {
        if (TextUtils.isEmpty(item.getDownloadUrl())) {
            return;
        }
        new Thread(() -> {
            try {
                downloadUpdate(context, item, force);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }).start();
    }

    /**
     * Returns silently on a null context, file or URI. A file that fails verifyPackage produces a
     * long toast and a notifyDeleted call to the configured installer, whether the file is missing
     * or has the wrong package or signatures.
     */
    private static void launchInstaller(Context context, File file, Uri uri, long startTime) {
        if (context == null) {
            return;
        }
        if (file == null) {
            return;
        }
        if (!verifyPackage(context, file)) {
            Toast.makeText(context, "应用安装包已经被手动删除，请重新下载更新哦~", Toast.LENGTH_LONG).show();
            DownloadModule.getInstance().getUpdateConfig().getInstaller().notifyDeleted(context);
            return;
        }
        try {
            // World-readable, so the installer process can open the file through a plain file URI.
            file.setReadable(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // On API 24+ the uri argument is replaced by a FileProvider URI, which the installer is
        // granted read access to.
        if (ClientInfo.SDK_VERSION >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // startActivity needs a new task when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e2) {
            e2.printStackTrace();
            file.delete();
            return;
        }
        // Registered on the given context, so the receiver lives only as long as that context
        // keeps it registered.
        PackageInstallWatcher packageInstallWatcher = new PackageInstallWatcher(context, file);
        packageInstallWatcher.register();
    }

    /**
     * Returns true only when a path is stored, the file exists, its length equals fileSize exactly
     * and the stored version equals version. A size or version mismatch deletes the file but keeps
     * the keys. For example, fileSize 1000 with a 999-byte file deletes it and returns false. Any
     * exception returns false.
     */
    public static boolean isDownloadedFileValid(long fileSize, String version) {
        String pathKey = "new_knights_apk_local_file_path";
        String versionKey = "new_knights_apk_local_file_VERSIONCODE";
        String tag = LOG_TAG;
        String string = PrefsStore.getInstance().getString(pathKey);
        Logger.error(tag, "isDownloadUpdateFile =" + string);
        String savedVersion = PrefsStore.getInstance().getString(versionKey);
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        try {
            File file = new File(string);
            if (!file.exists()) {
                return false;
            }
            if (fileSize != file.length()) {
                file.delete();
                return false;
            } else if (TextUtils.equals(version, savedVersion)) {
                return true;
            } else {
                file.delete();
                return false;
            }
        } catch (Exception e) {
            Logger.error("", "", e);
            return false;
        }
    }

    /**
     * One-shot watcher: it listens for package add or replace broadcasts after the installer
     * starts, and deletes the APK when this app's own package is the one reported.
     */
    public static final class PackageInstallWatcher {
        private static final String PACKAGE_SCHEME = "package:";
        private final Context context;
        private final File apkFile;
        /**
         * Non-null only while registered; register does nothing while a receiver is held.
         */
        private BroadcastReceiver receiver;

        private PackageInstallWatcher(Context ctx, File file) {
            this.context = ctx;
            this.apkFile = file;
        }

        public void register() {
            if (this.receiver != null) {
                return;
            }
            this.receiver = new BaseReceiver() {
                @Override
                public void handleReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    if (action == null) {
                        return;
                    }
                    if ("android.intent.action.PACKAGE_ADDED".equals(action) || "android.intent.action.PACKAGE_REPLACED".equals(action)) {
                        // Holds a value like "package:" followed by the package name. substring(8)
                        // removes the 8-character scheme before comparing with this app's package.
                        String dataString = intent.getDataString();
                        if (DebugFlags.DEBUG) {
                            Log.d(PackageInstallWatcher.this.getClass().getSimpleName(), "pkgName=" + dataString);
                        }
                        if (!TextUtils.isEmpty(dataString)) {
                            if (TextUtils.equals(dataString.startsWith(PACKAGE_SCHEME) ? dataString.substring(8) : dataString, context.getPackageName()) && PackageInstallWatcher.this.apkFile != null) {
                                PackageInstallWatcher.this.apkFile.delete();
                            }
                        }
                    }
                    // Unregisters after the first broadcast with an action, even one for another
                    // package, so that case stops the watch without deleting the file. A null
                    // intent or action returns earlier and keeps it registered.
                    PackageInstallWatcher.this.unregister();
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            // Package broadcasts carry a "package:" URI, so without this data scheme the filter
            // would match none of them.
            intentFilter.addDataScheme("package");
            this.context.registerReceiver(this.receiver, intentFilter, null, null);
        }

        /**
         * The receiver field is cleared only after a successful unregister; with a null context it
         * stays set.
         */
        public void unregister() {
            BroadcastReceiver broadcastReceiver = this.receiver;
            if (broadcastReceiver != null) {
                Context context2 = this.context;
                if (context2 != null) {
                    context2.unregisterReceiver(broadcastReceiver);
                    this.receiver = null;
                }
            }
        }
    }

    /**
     * Accepts the archive only when it parses, its package name equals this app's and its
     * signature set matches the installed one. A parsed archive that fails either check has its
     * stored path removed and its file deleted. An unparsable archive or an exception returns
     * false without deleting anything.
     */
    private static boolean verifyPackage(Context context, File file) {
        if (file == null || !file.exists() || context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(file.getPath(), PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            Logger.error("filePath", file.getPath());
            if (packageArchiveInfo == null) {
                return false;
            }
            String archivePackageName = packageArchiveInfo.packageName;
            if (TextUtils.equals(packageName, archivePackageName) && hasSameSignatures(packageManager, packageName, packageArchiveInfo)) {
                return true;
            }
            PrefsStore.getInstance().remove("new_knights_apk_local_file_path");
            PrefsStore.getInstance().commit();
            file.delete();
            Logger.error("packageName", archivePackageName);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compared as sets, so order and duplicates do not matter. Both arrays must be non-empty.
     * NameNotFoundException from the installed-package lookup propagates to verifyPackage's catch.
     */
    private static boolean hasSameSignatures(PackageManager packageManager, String packageName, PackageInfo archiveInfo) throws PackageManager.NameNotFoundException {
        Signature[] installed = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        Signature[] archive = archiveInfo.signatures;
        if (installed == null || archive == null || installed.length == 0 || archive.length == 0) {
            return false;
        }
        return new HashSet<>(Arrays.asList(installed)).equals(new HashSet<>(Arrays.asList(archive)));
    }

    public static boolean isDownloadedVersion(String version) {
        // The stored version must equal the argument exactly, and an empty argument never matches.
        if (TextUtils.isEmpty(version) || !TextUtils.equals(PrefsStore.getInstance().getString("new_knights_apk_local_file_VERSIONCODE"), version)) {
            return false;
        }
        String string = PrefsStore.getInstance().getString("new_knights_apk_local_file_path");
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        try {
            File file = new File(string);
            String name = file.getName();
            // "123_update.apk" gives the prefix "123". A name without '_' skips the prefix check.
            int lastIndexOf = name.lastIndexOf('_');
            // A prefix mismatch removes only the path key and deletes the file; the version key
            // stays.
            if (lastIndexOf != -1 && !TextUtils.equals(name.substring(0, lastIndexOf), version)) {
                PrefsStore.getInstance().remove("new_knights_apk_local_file_path");
                PrefsStore.getInstance().commit();
                file.delete();
                return false;
            } else if (file.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
