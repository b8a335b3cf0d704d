// Stand-in for the vendor passport SDK (not served): the device environment factors a phone
// ticket sign-in sends along, here a SHA-256 of the device's ANDROID_ID.
package com.xiaomi.passport;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PassportUserEnvironment {
    private static final PassportUserEnvironment INSTANCE = new PassportUserEnvironment();

    public static PassportUserEnvironment getInstance() {
        return INSTANCE;
    }

    public String getEnvFactors(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
