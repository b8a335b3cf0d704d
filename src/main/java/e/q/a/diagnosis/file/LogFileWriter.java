/*
 * Appends lines to one log file per calendar day in the diagnosis base directory. The file is
 * named from the date plus .log, the suffix LogUploadTask collects for upload. Each call opens,
 * writes and closes the file, so nothing stays open between calls.
 */
package e.q.a.diagnosis.file;

import e.q.a.diagnosis.DiagnosisPaths;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogFileWriter {
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
    };

    private LogFileWriter() {
    }

    public static void append(String content) {
        File logFile = todayLogFile();
        File dataFile = logFile.getParentFile();
        // If the directory is missing and cannot be created, the line is dropped and no error is
        // reported.
        if (!dataFile.exists()) {
            if (!dataFile.mkdirs()) {
                return;
            }
        }

        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(logFile, true));
            writer.append(content);
            writer.newLine();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // Runs even when the append fails, so the file handle is released; an IOException is
            // only printed and never reaches the caller.
            closeQuietly(writer);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
                // ignore exception
            }
        }
    }

    /**
     * The date is taken at each call in the default time zone, so lines written after midnight go
     * to the next day's file.
     */
    private static File todayLogFile() {
        Date now = new Date();
        String todayString = dateFormat.get().format(now);
        return new File(DiagnosisPaths.getBaseDir(), todayString + ".log");
    }
}
