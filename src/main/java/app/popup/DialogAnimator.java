/*
 * Sends dialog show, dismiss and cancel requests to one strategy held in a static field. That
 * strategy is PhoneDialogAnim when d_2.d returns true and PadDialogAnim otherwise. show creates it
 * lazily from the decor view's context. dismiss and cancel do nothing until a strategy exists.
 */
package app.popup;

import android.content.Context;
import android.view.View;

import app.popup.anim.DialogAnimStrategy;
import app.popup.anim.PadDialogAnim;
import app.popup.anim.PhoneDialogAnim;
import app.actionbar.DialogShowAnim;
import l.k.b.d_2;

public class DialogAnimator {

    /**
     * Static, so all dialogs share one strategy. Once set, it is never chosen again, even for a
     * context where d_2.d would answer differently.
     */
    private static DialogAnimStrategy strategy;
    private DialogAnimator(Context context) {
        if (d_2.d(context)) {
            strategy = new PhoneDialogAnim();
        } else {
            strategy = new PadDialogAnim();
        }
    }

    public static void cancel() {
        if (strategy != null) {
            strategy.cancel();
        }
    }

    public static void dismiss(View decorView, View background, AnimDismissListener listener) {
        if (strategy != null) {
            strategy.dismiss(decorView, background, listener);
        }
    }

    public static void show(View decorView, View background, boolean enableAutoLayout,
                            DialogShowAnim.Listener listener) {
        if (strategy == null) {
            // The choice is made only on the first show, from that decor view's context.
            if (d_2.d(decorView.getContext())) {
                strategy = new PhoneDialogAnim();
            } else {
                strategy = new PadDialogAnim();
            }
        }
        strategy.show(decorView, background, enableAutoLayout, listener);
    }

    public interface AnimDismissListener {

        void onDismissed();
    }

}
