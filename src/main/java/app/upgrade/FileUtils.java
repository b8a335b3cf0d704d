/*
 * Static helpers for the updater: hex MD5 and SHA-256 digests, repeating-key XOR, readable file
 * sizes, and checks on process importance, network type and integer text. The toast helpers all
 * end in showToastOnUi. It posts to the main handler and keeps one shared Toast in a static field,
 * cancelling the previous one before showing the next, so only the latest message stays on screen.
 * The resource-based variants look up their text through AppContextHolder's context, which must be
 * available when they run.
 */
package app.upgrade;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.valletro.upgrade.aphrodite.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Pattern;

import app.update.task.MainHandler;
import app.update.util.AppContextHolder;
import e.d.a.ui.NetworkUtils;

public class FileUtils {
    public static final int KILOBYTE = 1024;
    public static final int MEGABYTE = 1048576;
    /**
     * Compiled on the first non-empty isInteger call and reused afterwards.
     */
    private static Pattern integerPattern;

    public static Toast getToast() {
        return toast;
    }

    public static Toast setToast(Toast toast) {
        FileUtils.toast = toast;
        return toast;
    }
    /**
     * The toast last created by showToastOnUi, read and replaced only inside the posted runnable.
     */
    private static Toast toast;

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 转为小写十六进制字符串
     */
    private static String toHex(byte[] data) {
        // Each byte becomes exactly two characters, so a 16-byte MD5 digest gives 32 lowercase hex
        // characters.
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            buf.append(byteToHex(data[i]));
        }
        return buf.toString();
    }

    private static String byteToHex(byte b) {
        // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. The high and low nibbles
        // then index the digit table: byte -1 gives 255, which gives 15 and 15, which gives "ff";
        // byte 10 gives "0a".
        int n = b;
        if (n < 0) {
            n = b + 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }


    /**
     * bytes2 is cycled over bytes1 and the result has the length of bytes1. With lengths 5 and 2,
     * bytes1 indices 0,1 then 2,3 use key bytes 0,1, and index 4 uses key byte 0 before the bounds
     * check breaks. A null bytes1 returns null, and a null bytes2 returns the bytes1 array itself.
     */
    public static byte[] xorBytes(byte[] bytes1, byte[] bytes2) {
        if (bytes1 == null) {
            return null;
        }
        if (bytes2 == null) {
            return bytes1;
        }
        int len1 = bytes1.length;
        int len2 = bytes2.length;
        byte[] bytes3 = new byte[len1];
        for (int j = 0; j < len1; j = j + len2) {
            for (int k = 0; k < len2; k++) {
                if (j + k >= len1) {
                    break;
                }
                bytes3[j + k] = (byte) (bytes1[j + k] ^ bytes2[k]);
            }
        }
        return bytes3;
    }

    /**
     * Both thresholds are strict, so exactly 1024 bytes prints "1024" with the bytes unit. With
     * format "%.1f", 1572864 bytes gives "1.5" with the megabytes unit. The format must take a
     * floating-point argument, and the unit string receives the number text as its argument. A
     * negative size gives an empty string.
     */
    public static String formatFileSize(long size, String format, Context context) {
        if (size < 0) {
            return "";
        }
        String content = "";
        int resId = 0;
        if (size > MEGABYTE) {
            content = String.format(format, size * 1.0 / (MEGABYTE));
            resId = R.string.megabytes_unit;
        } else if (size > KILOBYTE) {
            content = String.format(format, size * 1.0 / KILOBYTE);
            resId = R.string.kilobytes_unit;
        } else {
            content = String.valueOf(size);
            resId = R.string.bytes_unit;
        }
        return context.getString(resId, content);
    }

    /**
     * Null or empty text gives null rather than a digest. The text is encoded with the platform
     * default charset.
     */
    public static final String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        messageDigest.update(text.getBytes());
        return toHex(messageDigest.digest());
    }

    public static String sha256(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        String hashResult = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(data.getBytes());
            // Signum 1 makes the digest a positive number. "%064X" then left-pads it with zeros to
            // 64 uppercase hex digits, which are lowercased on return.
            BigInteger bi = new BigInteger(1, md.digest());
            hashResult = String.format("%1$064X", bi);
        } catch (Exception e) {
        }
        return hashResult.toLowerCase();
    }

    /**
     * Only the process named exactly like the package is checked. Any importance other than
     * foreground, including a merely visible state, counts as background. If no such process is
     * listed, the result is false.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // 查找到本应用包名的进程
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance
                        + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }


    /**
     * Accepts one optional leading sign followed by digits. "+12" and "-3" match, while "1.0", "
     * 1" and "-" do not. There is no range check, so digit strings too large for an int still
     * match.
     */
    public static boolean isInteger(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        if (integerPattern == null) {
            integerPattern = Pattern.compile("^(-|\\+)?\\d+$");
        }
        return integerPattern.matcher(s).matches();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected active network of WiFi type counts; a missing ConnectivityManager or no
        // active network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断当前网络是否允许升级
     */
    public static boolean canUpgrade(Context ctx) {
        // Any available network allows the upgrade; isWifi is not consulted here.
        return NetworkUtils.isNetworkAvailable(ctx);
    }


    /**
     * 居中的toast
     *
     * @param id 文字的资源id
     */
    public static void showCenteredToast(int id) {
        // Shown for the short duration with the toast gravity set to centre.
        showToastResource(id, Toast.LENGTH_SHORT, true);

    }


    public static void showLongToast(int id) {
        FileUtils.showToastWithDuration(id, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast
     *
     * @param stringRes 文字的资源id
     * @param duration  显示时间,例如{@link Toast#LENGTH_LONG}
     */
    public static void showToastWithDuration(int stringRes, int duration) {
        String message = AppContextHolder.getContext().getString(stringRes);
        showToastOnUi(message, duration, false);
    }

    /**
     * 显示Toast
     *
     * @param stringResource 文字的资源id
     * @param duration       显示时间,例如:{@link Toast#LENGTH_SHORT}
     * @param center         是否居中显示
     */
    public static void showToastResource(int stringResource, int duration, boolean center) {
        String message = AppContextHolder.getContext().getString(stringResource);
        showToastOnUi(message, duration, center);
    }


    /**
     * 显示Toast
     *
     * @param message  文字
     * @param duration 显示时间,例如{@link Toast#LENGTH_LONG}
     */
    public static void showToastMessage(final String message, final int duration) {

        showToastOnUi(message, duration, false);
    }

    public static void showToastOnUi(final String message, final int duration, final boolean center) {

        // An empty message posts nothing, and the current toast is left as it is.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Posting makes creation, cancel and show run on the main thread whichever thread calls
        // this.
        MainHandler.getInstance()
                .post(new Runnable() {

                    @Override
                    public void run() {
                        // Cancelling first stops toasts from queueing, so rapid calls show only
                        // the newest message.
                        if (getToast() != null) {
                            getToast().cancel();
                        }

                        setToast(Toast.makeText(AppContextHolder.getContext(), message, duration));
                        if (center) {
                            getToast().setGravity(Gravity.CENTER, 0, 0);
                        }
                        // Looks up the system id of the toast layout's message TextView. getView
                        // can return null, in which case the text-centering step is skipped.
                        int messageTextId =
                                Resources.getSystem().getIdentifier("message", "id",
                                        "android");
                        TextView v = getToast().getView() == null ? null
                                : (TextView) getToast().getView().findViewById(messageTextId);
                        if (v != null) {
                            // Centres the text inside the system message view.
                            v.setGravity(Gravity.CENTER);
                        }
                        getToast().show();
                    }
                });
    }
}
