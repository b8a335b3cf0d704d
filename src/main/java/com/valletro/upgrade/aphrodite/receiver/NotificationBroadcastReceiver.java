package com.valletro.upgrade.aphrodite.receiver;

import android.content.Context;
import android.content.Intent;

import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

import app.update.ui.UpdateDialogHelper;

/**
 * A tap on the download progress notification: the update dialog for the version being downloaded
 * is shown again (or rebound, when it is open).
 */
public class NotificationBroadcastReceiver extends BaseReceiver {

    @Override
    public void handleReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        UpdateDialogHelper.checkAndShowUpdate((KnightsSelfUpdateResult) intent.getSerializableExtra("current_result"));
    }
}
