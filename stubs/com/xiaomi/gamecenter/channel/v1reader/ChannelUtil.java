// Replacement for the game-center channel reader (not served): the channel id written into the
// comment of the installed APK's zip. Null when the APK can't be read or carries no comment.
package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;
import android.text.TextUtils;

import java.util.zip.ZipFile;

public final class ChannelUtil {
    private ChannelUtil() {
    }

    public static String readChannelId(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(apk)) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
