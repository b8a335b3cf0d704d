package passport.client.support.diagnosis.util;

import account.service.aidl.AppContextProvider;
import e.q.a.diagnosis.DiagnosisPaths;
import e.q.a.diagnosis.upload.LogcatReadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class LogcatFileProvider {
    private static final int MAX_LINES = 5000;

    private LogcatFileProvider() {
    }

    /**
     * Dumps this app's logcat lines (the last MAX_LINES, read in the calling thread) into
     * logcat/logcat.log under the diagnosis directory and returns that file.
     */
    public static File getLogcatFile() {
        File dir = DiagnosisPaths.getLogcatDir();
        dir.mkdirs();
        File file = new File(dir, "logcat.log");
        String content = new LogcatReadTask(AppContextProvider.getContext(), null, MAX_LINES).doInBackground();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
