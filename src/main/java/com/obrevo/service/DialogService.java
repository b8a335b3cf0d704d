/*
 * Shows a dialog that cannot be cancelled over other apps, three seconds after each start request,
 * but only if drawing overlays is allowed. onStartCommand checks that permission and calls
 * showDelayedDialog. That method posts a runnable to the service's Handler, and the runnable
 * builds the dialog from the application context with an overlay window type, so no activity is
 * needed. onDestroy empties the handler's queue, so a dialog still pending when the service stops
 * is never shown.
 */
package com.obrevo.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

public class DialogService extends Service {

    /**
     * Every dialog runnable is posted to this one handler, so onDestroy can cancel all of them
     * with a single call.
     */
    private final Handler handler = new Handler();

    public class ServiceBinder extends Binder {

        public ServiceBinder() {

        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Each call returns a new binder with no methods of its own, so a bound client gets
        // nothing beyond the connection itself.
        return new ServiceBinder();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches everything, so a dialog posted less than 3000 ms before the service
        // stops is dropped.
        handler.removeCallbacksAndMessages(null);

        System.out.println("---> Service onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The dialog is only shown when the overlay permission is granted
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(DialogService.this)) {
            showDelayedDialog();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showDelayedDialog() {

        // The Handler binds to the looper of the thread that created the service, the main thread,
        // so the dialog appears there after 3000 ms.
        handler.postDelayed(new Runnable() {

            private AlertDialog dialog;

            @Override
            public void run() {

                Toast.makeText(DialogService.this, "\u5bf9\u8bdd\u6846", Toast.LENGTH_SHORT).show();

                // A service has no activity window token, so the application context only works
                // here because the window type below is set before show().
                dialog = new AlertDialog.Builder(getApplicationContext()).setTitle("title")
                        .setMessage("\u8fd9\u662f\u4e00\u4e2a\u7531service\u5f39\u51fa\u7684\u5bf9\u8bdd\u6846").setCancelable(false)
                        .setPositiveButton("button confirm", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                Toast.makeText(DialogService.this, "\u6211\u77e5\u9053\u4e86", Toast.LENGTH_SHORT).show();
                            }
                        }).create();

                // A window of its own over other apps, which the overlay permission allows.
                dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
                // The dialog window is not resized or moved when the soft keyboard opens.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                dialog.setCanceledOnTouchOutside(false);

                // Must come after setType, because the window type is read when the window is
                // added.
                dialog.show();

            }
        }, 3000);
    }
}
