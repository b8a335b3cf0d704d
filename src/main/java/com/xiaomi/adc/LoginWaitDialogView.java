/*
 * Waiting view for an automatic login. It shows a username, icon and text with a spinning loading
 * image, and offers a change-account button. The constructor runs init, which inflates the layout,
 * finds views by name through ResourceLookup, prepares an endlessly repeating rotation, and
 * adjusts top spacing on notched portrait screens. Results go through closeListener: true when the
 * change button is pressed, false when the handler dispatches anything. Both paths then call
 * release, which clears pending handler work, drops the listener and dismisses the dialog.
 */
package com.xiaomi.adc;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class LoginWaitDialogView extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Runs on the main looper. Any message or runnable dispatched here, including a delayed one,
     * first runs normally, then reports false and releases the view.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void dispatchMessage(Message message) {
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 105, new Class[]{Message.class}, Void.TYPE).isSupported) {
                super.dispatchMessage(message);
                if (LoginWaitDialogView.this.closeListener != null) {
                    LoginWaitDialogView.this.closeListener.onResult(false);
                }
                LoginWaitDialogView.release(LoginWaitDialogView.this);
            }
        }
    };
    public ImageView iconView;
    private ImageView loadingView;
    public RelativeLayout rootLayout;
    public ObjectAnimator rotateAnimator;
    private int topMarginPx;
    public TextView tvLogin;
    public TextView usernameView;

    public LoginWaitDialogView(Context context) {
        super(context);
        this.context = context;
        // With cancelable false, BaseDialog's key listener ignores the back key and never reports
        // through closeListener.
        this.cancelable = false;
        init();
    }

    @Override
    public final void dismissDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103, new Class[0], Void.TYPE).isSupported) {
            super.dismissDialog();
            // The animator is cancelled and dropped only if it is running. A stopped animator is
            // left in place.
            if (this.rotateAnimator.isRunning()) {
                this.rotateAnimator.cancel();
                this.rotateAnimator = null;
            }
        }
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 100, new Class[0], Void.TYPE).isSupported) {
            View inflate = LayoutInflater.from(getContext()).inflate(ResourceLookup.getLayoutId(getContext(), "mi_adc_auto_login"), this);
            // -2 is WRAP_CONTENT. Rule 13 with -1 is CENTER_IN_PARENT set to TRUE, which centers
            // the inflated content.
            LayoutParams layoutParams = new LayoutParams(-2, -2);
            layoutParams.addRule(13, -1);
            inflate.setLayoutParams(layoutParams);
            this.usernameView = inflate.findViewById(ResourceLookup.getViewId(getContext(), "login_wait_username"));
            this.loadingView = inflate.findViewById(ResourceLookup.getViewId(getContext(), "login_wait_loading"));
            this.iconView = inflate.findViewById(ResourceLookup.getViewId(getContext(), "login_wait_icon"));
            this.tvLogin = inflate.findViewById(ResourceLookup.getViewId(getContext(), "login_wait_text"));
            this.rootLayout = inflate.findViewById(ResourceLookup.getViewId(getContext(), "login_wait_root"));
            // Spins the loading image through almost two full turns every 1600 ms at constant
            // speed. Repeat count -1 is ObjectAnimator.INFINITE, so it runs until cancelled.
            this.rotateAnimator = ObjectAnimator.ofFloat(this.loadingView, "rotation", 0.0f, 719.0f);
            this.rotateAnimator.setDuration(1600);
            this.rotateAnimator.setRepeatCount(-1);
            this.rotateAnimator.setInterpolator(new LinearInterpolator());
            inflate.findViewById(ResourceLookup.getViewId(getContext(), "login_wait_change_btn")).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 106, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (LoginWaitDialogView.this.closeListener != null) {
                            // Reports true to mark that the user chose another account, unlike the
                            // false sent on a handler timeout or the back key.
                            LoginWaitDialogView.this.closeListener.onResult(true);
                        }
                        LoginWaitDialogView.release(LoginWaitDialogView.this);
                    }
                }
            });
            Resources resources = getResources();
            Context viewContext = getContext();
            // Dimen id looked up by name unless a patch supplies it
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewContext, "view_dimen_50"}, null, ResourceLookup.changeQuickRedirect, true, 338, new Class[]{Context.class, String.class}, Integer.TYPE);
            this.topMarginPx = resources.getDimensionPixelOffset(proxy.isSupported ? ((Integer) proxy.result).intValue() : viewContext.getResources().getIdentifier("view_dimen_50", "dimen", viewContext.getPackageName()));
            // Orientation 1 is ORIENTATION_PORTRAIT. The notch adjustments apply only in portrait.
            if (getResources().getConfiguration().orientation == 1 && AppUtils.isNotchScreen()) {
                // This cast requires rootLayout's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.rootLayout.getLayoutParams();
                if (AppUtils.isOreoDevice()) {
                    // On Oreo devices the root is pushed down by the status bar height plus the
                    // view_dimen_50 offset, to clear the notch.
                    layoutParams2.topMargin = AppUtils.getStatusBarHeight() + this.topMarginPx;
                } else if (Build.VERSION.SDK_INT >= 28) {
                    // Only on API 28 and later. The cast requires the constructor's context to be
                    // an Activity, whose window gets layoutInDisplayCutoutMode 0, the default
                    // cutout mode.
                    WindowManager.LayoutParams attributes = ((Activity) this.context).getWindow().getAttributes();
                    attributes.layoutInDisplayCutoutMode = 0;
                    ((Activity) this.context).getWindow().setAttributes(attributes);
                }
            }
        }
    }

    /**
     * Static entry point used by the handler and the change-button listener to reach the private
     * release.
     */
    public static void release(LoginWaitDialogView loginWaitDialogView) {
        if (!PatchProxy.proxy(new Object[]{loginWaitDialogView}, null, changeQuickRedirect, true, 104, new Class[]{LoginWaitDialogView.class}, Void.TYPE).isSupported) {
            loginWaitDialogView.release();
        }
    }

    /**
     * Clears pending handler work first so no queued message can report again. It then drops the
     * handler and listener, so the dismissal that follows sends no callback.
     */
    private void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102, new Class[0], Void.TYPE).isSupported) {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            this.closeListener = null;
            dismissDialog();
        }
    }

    /**
     * Static accessor used to reach iconView from outside an instance method.
     */
    public static ImageView getIconView(LoginWaitDialogView loginWaitDialogView) {
        return loginWaitDialogView.iconView;
    }

}
