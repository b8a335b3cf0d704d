/*
 * Reads a process name from the kernel's per-process cmdline file, keeping only the bytes before
 * the first NUL and trimming whitespace.
 */
package passport.client.support.diagnosis.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ProcessNameResolver {

    private ProcessNameResolver() {
    }

    /**
     * The process name from /proc/<pid>/cmdline, or null when it cannot be read.
     */
    public static String resolve(int pid) {
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            // A single read of at most 256 bytes, so a longer name is cut off there.
            byte[] buffer = new byte[256];
            int n = in.read(buffer);
            if (n <= 0) {
                return null;
            }
            int end = 0;
            // cmdline separates arguments with NUL bytes, so "app\0--flag" gives "app".
            while (end < n && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
