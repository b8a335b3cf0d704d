package passport.client.support.diagnosis.util;

import java.io.File;
import java.io.IOException;

public class FileCleaner {

    private FileCleaner() {
    }

    /**
     * Deletes the file, or the directory with everything in it. A missing file is fine.
     */
    public static void clean(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                clean(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}
