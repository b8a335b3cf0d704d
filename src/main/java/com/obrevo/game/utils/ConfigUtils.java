package com.obrevo.game.utils;

import android.content.Context;
import android.os.Build;

import com.obrevo.mobile.utils.NotchScreeUtils;

import app.support.DeviceInfo;

/**
 * Device facts GameActivity asks for; the first two are kept elsewhere in the SDK.
 */
public class ConfigUtils {
    public static int getStatusBarHeight(Context context) {
        return NotchScreeUtils.getStatusBarHeight(context);
    }

    public static boolean isCanUseH265Codec() {
        return DeviceInfo.supportsHevc();
    }

    public static boolean isHUAWEI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
