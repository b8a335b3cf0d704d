package l.b.s;

import android.animation.Animator;
import android.view.animation.DecelerateInterpolator;

/**
 * Stand-in for the vendor UI library's easing curves (miuix animation, not served): the spring
 * e(style, damping, response) runs here as Android's DecelerateInterpolator over the response time.
 */
public final class c {
    private c() {
    }

    public static Ease e(int style, float damping, float response) {
        return new Ease(Math.round(response * 1000));
    }

    public static final class Ease {
        private final long durationMs;

        private Ease(long durationMs) {
            this.durationMs = durationMs;
        }

        public void applyTo(Animator animator) {
            animator.setDuration(durationMs);
            animator.setInterpolator(new DecelerateInterpolator());
        }
    }
}
