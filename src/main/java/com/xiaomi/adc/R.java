package com.xiaomi.adc;

/**
 * 使用getViewId()来获取viewId，不要使用R.id来获取
 */
public final class R {
    private R() {
        // Prevent instantiation
    }
}
