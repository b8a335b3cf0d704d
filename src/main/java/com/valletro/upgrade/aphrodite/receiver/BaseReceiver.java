/*
 * onReceive is final and hands every broadcast straight to handleReceive, so subclasses put their
 * work there and cannot replace onReceive.
 */
package com.valletro.upgrade.aphrodite.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver whose work is in handleReceive.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        handleReceive(context, intent);
    }

    public abstract void handleReceive(Context context, Intent intent);
}
