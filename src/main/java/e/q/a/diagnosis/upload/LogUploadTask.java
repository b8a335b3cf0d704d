/*
 * Background task that gathers the daily .log files and a logcat file, zips them under a generated
 * name, uploads the archive with the account token, then runs cleanup on the zip and logcat
 * folders. Without a token it does nothing unless forceUpload is set. UploadCallback is called on
 * the main thread with the random suffix of the archive name, and success means only that the
 * upload returned a response.
 */
package e.q.a.diagnosis.upload;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.accountsdk.utils.XMPassportUtil;

import passport.client.storage.api.model.upload.result.UploadResponse;
import e.q.a.diagnosis.DiagnosisPaths;
import e.q.a.diagnosis.PassportTokenManager;
import passport.client.support.diagnosis.remote.LogUploader;
import passport.client.support.diagnosis.util.FileCleaner;
import passport.client.support.diagnosis.util.LogcatFileProvider;
import passport.client.support.diagnosis.util.ZipArchiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class LogUploadTask extends AsyncTask<Void, Void, String> {
    private final UploadCallback callback;
    private final boolean forceUpload;

    private Random random = new Random();

    public interface UploadCallback {
        void onUploadFinished(boolean success, String zipName);
    }

    public LogUploadTask(UploadCallback callback, boolean forceUpload) {
        this.callback = callback;
        this.forceUpload = forceUpload;
    }

    private String randomSuffix() {
        // Uniform in 0 to 999999, written as a plain decimal with no padding.
        return String.valueOf(random.nextInt(1000 * 1000));
    }

    /**
     * The name has the form suffix-model-locale-seconds; suffix 4217 gives 4217-<base64
     * model>-<locale>-<epoch seconds>. The caller adds the .zip extension.
     */
    private String buildZipName(String suffix) {
        return suffix +
                "-" +
                deviceModel() +
                "-" +
                XMPassportUtil.getLocaleString(Locale.getDefault()) +
                "-" +
                (System.currentTimeMillis() / 1000);
    }

    private String deviceModel() {
        // URL-safe Base64 without line wrapping keeps slashes, plus signs and newlines out of the
        // file name.
        return Base64.encodeToString(Build.MODEL.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    @Override
    public String doInBackground(Void... voids) {
        String token = PassportTokenManager.getInstance().getToken();
        // With forceUpload set, the upload goes ahead even with a null or empty token.
        if (TextUtils.isEmpty(token) && !forceUpload) {
            return null;
        }


        File logcatFile = LogcatFileProvider.getLogcatFile();
        File baseDir = DiagnosisPaths.getBaseDir();
        ArrayList<File> fileList = new ArrayList<>();
        File[] files = baseDir.listFiles();
        // Only regular files ending in .log are taken, so the zip and logcat subfolders are
        // skipped.
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".log")) {
                fileList.add(file);
            }
        }
        fileList.add(logcatFile);

        String suffix = randomSuffix();
        String zipName = buildZipName(suffix);

        File zipFile = new File(DiagnosisPaths.getZipDir(), zipName + ".zip");
        File zipParent = zipFile.getParentFile();
        if (!zipParent.exists()) {
            zipParent.mkdirs();
        }


        UploadResponse uploadResponse = null;
        try {
            File[] fileArray = fileList.toArray(new File[0]);
            ZipArchiver.zip(fileArray, zipFile);
            uploadResponse = LogUploader.upload(zipFile, token);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Cleanup runs whether or not zipping and uploading succeeded.
        try {
            FileCleaner.clean(zipFile.getParentFile());
            FileCleaner.clean(logcatFile.getParentFile());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any non-null response counts as success; its contents are not checked.
        if (uploadResponse == null) {
            return null;
        }

        return suffix;
    }

    @Override
    public void onPostExecute(String zipName) {
        boolean success = !TextUtils.isEmpty(zipName);
        // Requires a non-null callback.
        callback.onUploadFinished(success, zipName);
    }
}
