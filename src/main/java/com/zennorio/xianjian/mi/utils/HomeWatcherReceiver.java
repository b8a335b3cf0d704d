/*
 * Listens for the system's close-system-dialogs broadcast and turns the reasons treated as leaving
 * the game into one bus event. The receiver is registered at runtime with registerHomeKeyReceiver.
 * onReceive reads the reason extra and, for home key, recent apps, lock, assist or full-screen
 * gesture, posts a HomeKeyEvent on RxBus under the tag "game_home_key". Other reasons and a
 * missing reason only produce a log line.
 */
package com.zennorio.xianjian.mi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.zennorio.xianjian.mi.bean.event.HomeKeyEvent;
import com.hwangjr.rxbus.RxBus;

public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeReceiver";
    private static final String REASON_KEY = "reason";
    private static final String RECENT_APPS = "recentapps";
    private static final String HOME_KEY = "homekey";
    private static final String LOCK = "lock";
    private static final String ASSIST = "assist";
    private static final String FS_GESTURE = "fs_gesture";

    /**
     * 注册广播
     *
     * @param context
     */
    public void registerHomeKeyReceiver(Context context) {
        Log.i(TAG, "registerHomeKeyReceiver");
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registration covers only the lifetime of the context that is passed in, and it must
        // later be matched by unregisterHomeKeyReceiver on that same context.
        context.registerReceiver(this, homeFilter);
    }

    /**
     * 反注册
     *
     * @param context
     */
    public void unregisterHomeKeyReceiver(Context context) {
        Log.i(TAG, "unregisterHomeKeyReceiver");
        // Android throws IllegalArgumentException if this receiver is not currently registered
        // with the context.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "onReceive: action: " + action);
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // android.intent.action.CLOSE_SYSTEM_DIALOGS
            String reason = intent.getStringExtra(REASON_KEY);
            // An empty or absent reason is logged at most as the action and is otherwise ignored.
            if (!TextUtils.isEmpty(reason)) {
                Log.i(TAG, "reason: " + reason);
                if (HOME_KEY.equals(reason) || RECENT_APPS.equals(reason) || LOCK.equals(reason)
                        || ASSIST.equals(reason) || FS_GESTURE.equals(reason)) {
                    // Subscribers pick this up by the "game_home_key" tag; the event object itself
                    // carries no data.
                    RxBus.get().post("game_home_key",
                            new HomeKeyEvent());
                }
            }
        }
    }
}
