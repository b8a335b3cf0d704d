/*
 * Base layout for content hosted in an AlertDialog, with back-key handling and guarded dismissal.
 * setDialog stores the dialog and installs a key listener. dismissDialog closes the dialog only
 * while its host context is still usable. closeListener is shared state: the key listener reports
 * false through it, and dismissDialog clears it before dismissing so nothing reports afterwards.
 * Methods other than setOnCloseListener first offer their arguments to PatchProxy.proxy and skip
 * their own body when the result is supported.
 */
package com.xiaomi.adc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public abstract class BaseDialog extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setDialog is called, and set back to null after a successful dismissDialog.
     */
    public AlertDialog dialog;
    /**
     * Subclasses can set this to false, so the back key is no longer reported through
     * closeListener.
     */
    public boolean cancelable = true;
    public BooleanCallback closeListener;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setDialog(AlertDialog alertDialog) {
        if (!PatchProxy.proxy(new Object[]{alertDialog}, this, changeQuickRedirect, false, 30, new Class[]{AlertDialog.class}, Void.TYPE).isSupported) {
            this.dialog = alertDialog;
            if (alertDialog != null) {
                this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i), keyEvent}, this, changeQuickRedirect, false, 33, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return ((Boolean) proxy.result).booleanValue();
                        } else if (!BaseDialog.this.cancelable || i != 4 || keyEvent.getAction() != 1 || keyEvent.getRepeatCount() != 0) {
                            return false;
                        } else {
                            if (BaseDialog.this.closeListener != null) {
                                BaseDialog.this.closeListener.onResult(false);
                            }
                            // Returning true consumes the back press, so the dialog's own cancel
                            // handling does not run after the listener is told false.
                            return true;
                        }
                    }
                });
            }
        }
    }

    public void dismissDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31, new Class[0], Void.TYPE).isSupported) {
            try {
                boolean valid = false;
                Context context = getContext();
                // Only touch the dialog while the host activity is still alive
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32, new Class[]{Context.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    valid = ((Boolean) proxy.result).booleanValue();
                } else if (context != null && (!(context instanceof Activity) || (!((Activity) context).isFinishing() && (Build.VERSION.SDK_INT < 17 || !((Activity) context).isDestroyed())))) {
                    valid = true;
                }
                if (valid && this.dialog != null && this.dialog.isShowing()) {
                    // The listener is cleared before dismiss, so dismissing never triggers a close
                    // callback.
                    this.closeListener = null;
                    this.dialog.dismiss();
                    this.dialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnCloseListener(BooleanCallback booleanCallback) {
        this.closeListener = booleanCallback;
    }
}
