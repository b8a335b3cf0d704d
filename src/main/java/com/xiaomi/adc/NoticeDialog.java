/*
 * A full-screen dialog that hosts a login wait screen. showLoginWaitDialog puts a
 * LoginWaitDialogView in a non-cancelable NoticeDialog, fills in the account name and starts its
 * animation. It then reads and increments a wait counter in GamecenterPrefs and schedules a
 * delayed message on the view's handler. show applies the window styling each time the dialog
 * appears.
 */
package com.xiaomi.adc;

import static com.xiaomi.adc.ResourceLookup.getStyleId;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class NoticeDialog extends AlertDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public NoticeDialog(Context context) {
        super(context, getStyleId(context, "MioNoticeDialog"));
        this.context = context;
    }

    public static void showLoginWaitDialog(Activity activity, final BooleanCallback listener) {
    	if (PatchProxy.proxy(new Object[]{activity, listener}, null, changeQuickRedirect, true, 283, new Class[]{Activity.class, BooleanCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A dialog cannot be attached to a finishing or destroyed activity, so in either state the
        // method returns without showing anything.
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        LoginWaitDialogView contentView = new LoginWaitDialogView(activity);
        final NoticeDialog dialog = new NoticeDialog(activity);
        contentView.setDialog(dialog);
        contentView.setOnCloseListener(listener);
        // The dialog is non-cancelable, so back presses and outside touches do not dismiss it, and
        // the content view holds both the dialog and the close listener.
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show because AlertDialog's own onCreate, run by the first
        // show, installs its built-in layout and would replace a view set earlier.
        dialog.setContentView(contentView);
        // show the account that is logging in and start the loading animation
        if (!PatchProxy.proxy(new Object[0], contentView, LoginWaitDialogView.changeQuickRedirect, false, 101, new Class[0], Void.TYPE).isSupported
                && SdkState.getInstance().userInfo != null) {
            contentView.rotateAnimator.start();
            String name = SdkState.getInstance().userInfo.nickName;
            // The uuid is used when the nickname is empty. When a name is shown, the status text
            // starts with a comma so it follows the name.
            if (TextUtils.isEmpty(name)) {
                name = String.valueOf(SdkState.getInstance().userInfo.uuid);
            }
            String status;
            if (!TextUtils.isEmpty(name)) {
                contentView.usernameView.setText(name);
                status = ",登录中";
            } else {
                status = "登录中";
            }
            contentView.tvLogin.setText(status);
            // Posting to rootLayout runs the avatar loader later on the UI thread rather than
            // inside this call.
            contentView.rootLayout.post(new LoginWaitAvatarLoader(contentView));
        }
        // count the waits and schedule the delayed message, shorter after several waits
        if (!PatchProxy.proxy(new Object[0], contentView, LoginWaitDialogView.changeQuickRedirect, false, 99, new Class[0], Void.TYPE).isSupported) {
            Context viewContext = contentView.getContext();
            PatchProxyResult countResult = PatchProxy.proxy(new Object[]{viewContext, "login_wait_count"}, null, GamecenterPrefs.changeQuickRedirect, true, 394, new Class[]{Context.class, String.class}, Integer.TYPE);
            int waitCount;
            if (countResult.isSupported) {
                waitCount = (Integer) countResult.result;
            } else if (viewContext != null && !TextUtils.isEmpty("login_wait_count")) {
                waitCount = GamecenterPrefs.getGamecenterPrefs(viewContext).getInt("login_wait_count", 0);
            } else {
                waitCount = -1;
            }
            // The count read before saving picks the delay: stored values up to 4 give 3000 ms and
            // 5 or more give 2000 ms. When the prefs cannot be read, the count is -1, which gives
            // 3000 ms and saves 0.
            int delay = 3000;
            if (waitCount > 4) {
                delay = 2000;
            }
            if (contentView.handler != null) {
                Context saveContext = contentView.getContext();
                int newCount = waitCount + 1;
                if (!PatchProxy.proxy(new Object[]{saveContext, "login_wait_count", newCount}, null, GamecenterPrefs.changeQuickRedirect, true, 395, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported
                        && saveContext != null && !TextUtils.isEmpty("login_wait_count")) {
                    SharedPreferences.Editor editor = GamecenterPrefs.getGamecenterPrefs(saveContext).edit();
                    editor.putInt("login_wait_count", newCount);
                    editor.apply();
                }
                // Message what 10000 is sent after the chosen delay. When the handler is null,
                // nothing is scheduled and the count is not saved.
                contentView.handler.sendEmptyMessageDelayed(10000, delay);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 284, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        Window window = getWindow();
        // The window exists only after super.show, so the padding, transparent background,
        // centring, animation, 50% dim and full-width, full-display-height size are applied here.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(0);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(getStyleId(getContext(),"DialogAnimations"));
        window.setDimAmount(0.5f);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = getContext().getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
