/*
 * Animates each tablet dialog show and dismiss with one AnimatorSet that fades the decor view and
 * the background together over 250 ms. show reports both start and end to its listener, while
 * dismiss reports only the end. The most recent set is kept so that cancel can stop it.
 */
package app.popup.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.actionbar.DialogShowAnim;
import app.popup.DialogAnimator;

/**
 * The tablet strategy: the dialog fades in at the centre while the background dims to the same
 * DIM_ALPHA as on a phone, and both fade out on dismiss.
 */
public class PadDialogAnim implements DialogAnimStrategy {
    private static final float DIM_ALPHA = 0.3f;
    private static final long DURATION_MS = 250;

    /**
     * Only the most recently started set is held here. Starting a new set replaces the reference
     * without stopping the earlier one.
     */
    private AnimatorSet running;

    @Override
    public void show(View decorView, View background, boolean enableAutoLayout, final DialogShowAnim.Listener listener) {
        run(decorView, background, true, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onShowStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after cancel(), so onShowComplete fires
                // even when the show is cut short.
                if (listener != null) {
                    listener.onShowComplete();
                }
            }
        });
    }

    @Override
    public void dismiss(View decorView, View background, final DialogAnimator.AnimDismissListener listener) {
        run(decorView, background, false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // onDismissed also arrives after cancel(), because a cancelled set still ends.
                    listener.onDismissed();
                }
            }
        });
    }

    @Override
    public void cancel() {
        if (running != null) {
            running.cancel();
        }
    }

    private void run(View decorView, View background, boolean show, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        // Show runs the decor view 0→1 and the background 0→0.3, and dismiss runs the reverse.
        // Both start from these fixed values, not from the views' current alpha.
        set.playTogether(
                ObjectAnimator.ofFloat(decorView, View.ALPHA, show ? 0f : 1f, show ? 1f : 0f),
                ObjectAnimator.ofFloat(background, View.ALPHA, show ? 0f : DIM_ALPHA, show ? DIM_ALPHA : 0f));
        set.setDuration(DURATION_MS);
        set.addListener(listener);
        running = set;
        set.start();
    }
}
