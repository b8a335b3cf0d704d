/*
 * Packs files into one flat zip archive, one entry per file, streaming each through a shared 8 KB
 * buffer; the archive stream is closed even when a file fails midway.
 */
package passport.client.support.diagnosis.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipArchiver {

    private ZipArchiver() {
    }

    /**
     * Writes the files that exist into one zip, each under its own name.
     */
    public static void zip(File[] files, File zipFile) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // Null entries, missing paths and directories are skipped silently, so an array
                // where every entry is skipped still yields a valid, empty zip.
                if (file == null || !file.isFile()) {
                    continue;
                }
                // Only the base name is used, so two files with the same name from different
                // directories make ZipOutputStream throw on the duplicate entry.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
