/*
 * Background task that collects recent logcat lines from this app's processes and passes them to
 * LogcatCallback on the main thread as one newline-joined string. It finds the process ids first,
 * dumps the logcat buffer once and filters it by those ids, then keeps only the newest maxLines
 * lines.
 */
package e.q.a.diagnosis.upload;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LogcatReadTask extends AsyncTask<Void, Void, String> {

    /**
     * Holds the application context rather than the caller's, so a long-running task does not keep
     * an Activity alive, which is why the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final LogcatCallback callback;
    private final int maxLines;

    public interface LogcatCallback {
        void onLogcatRead(String content);
    }

    public LogcatReadTask(Context context, LogcatCallback callback, int maxLines) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.maxLines = maxLines;
    }

    private String[] findAppProcessIds() {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        HashSet<String> pids = new HashSet<>();

        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    String processName = processInfo.processName;
                    // The substring match on the package name also picks up the app's secondary
                    // processes, named package:suffix.
                    if (processName != null && processName.contains(packageName)) {
                        String pid = String.valueOf(processInfo.pid);
                        pids.add(pid);
                    }
                }
            }
        }

        // The current pid is always added, so the filter has at least one id even if the process
        // list is unavailable.
        String myPid = String.valueOf(android.os.Process.myPid());
        pids.add(myPid);

        return pids.toArray(new String[0]);
    }

    private ArrayList<String> readLogcatLines(String pidArray[]) {
        ArrayList<String> result = new ArrayList<String>();
        Process logcatProcess = null;
        BufferedReader bufferedReader = null;
        try {
            // -d dumps the current buffer and exits, so readLine reaches the end of the stream; -v
            // time puts a timestamp on each line.
            logcatProcess = Runtime.getRuntime().exec("logcat -d -v time");
            bufferedReader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));

            String currentLine;

            while ((currentLine = bufferedReader.readLine()) != null) {
                for (String pid : pidArray) {
                    // A plain substring test: a pid such as 12 also matches a line where 12
                    // appears elsewhere, for instance in the timestamp.
                    if (currentLine.contains(pid)) {
                        result.add(currentLine);
                        break;
                    }
                }
            }
        } catch (IOException e) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
            if (logcatProcess != null) {
                logcatProcess.destroy();
            }
        }
        // After an IOException, the lines read up to that point are returned, which may be none.
        return result;
    }

    @Override
    public String doInBackground(Void... voids) {
        String[] pids = findAppProcessIds();
        ArrayList<String> lines = readLogcatLines(pids);
        // Keeps the newest lines: with 500 lines and maxLines 200, subList(300, 500) keeps the
        // last 200. The copy detaches the result from the larger list.
        if (lines != null && lines.size() > maxLines) {
            lines = new ArrayList<>(lines.subList(lines.size() - maxLines, lines.size()));
        }
        // An empty list joins to an empty string.
        return TextUtils.join("\n", lines);
    }

    @Override
    public void onPostExecute(String logcat) {
        callback.onLogcatRead(logcat);
        super.onPostExecute(logcat);
    }
}
