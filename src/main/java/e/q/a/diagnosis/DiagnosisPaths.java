/*
 * Resolves the diagnosis directories under the app cache dir: a base folder, with zip and logcat
 * subfolders inside it. Each call rebuilds the File objects and creates nothing on disk, so
 * callers must create the directories themselves.
 */
package e.q.a.diagnosis;

import android.content.Context;

import account.service.aidl.AppContextProvider;

import java.io.File;

public class DiagnosisPaths {

    private final static String baseDirName = ".XMPassport";

    private final static String zipDirName = "zip";
    private final static String logcatDirName = "logcat";

    private DiagnosisPaths() {
    }

    public static File getLogcatDir() {
        return new File(getBaseDir(), logcatDirName);
    }

    public static File getBaseDir() {
        Context context = AppContextProvider.getContext();
        File cacheDir = context.getCacheDir();
        return new File(cacheDir, baseDirName);
    }

    public static File getZipDir() {
        return new File(getBaseDir(), zipDirName);
    }
}
