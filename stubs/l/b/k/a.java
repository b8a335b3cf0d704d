package l.b.k;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import l.b.s.c;

/**
 * Stand-in for the vendor UI library's animation config (miuix animation, not served): the ease
 * (n) and the listeners (a) of every animation it is handed to.
 */
public class a {
    private c.Ease ease;
    private final List<l.b.o.b> listeners = new ArrayList<>();

    public void n(c.Ease ease) {
        this.ease = ease;
    }

    public void a(l.b.o.b listener) {
        listeners.add(listener);
    }

    /**
     * Starts the animator on the ease, telling each listener with the target when it begins, is
     * cancelled or completes.
     */
    public void run(ValueAnimator animator, final Object target) {
        if (ease != null) {
            ease.applyTo(animator);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                for (l.b.o.b listener : listeners) {
                    listener.a(target);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                for (l.b.o.b listener : listeners) {
                    listener.d(target);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android ends a cancelled animation too; that end is not a completion.
                if (!cancelled) {
                    for (l.b.o.b listener : listeners) {
                        listener.f(target);
                    }
                }
            }
        });
        animator.start();
    }
}
