package l.b;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for the vendor UI library's animation entry (miuix animation, not served): d0(from, to,
 * config) runs a view from one state to the other on Android's ObjectAnimator.
 */
public class b {
    private final View view;

    private b(View view) {
        this.view = view;
    }

    public static b G(View view) {
        return new b(view);
    }

    public b a() {
        return this;
    }

    /** Takes the flags the caller passes; the stand-in has none to set. */
    public b d(long flags) {
        return this;
    }

    public void d0(l.b.l.a from, l.b.l.a to, l.b.k.a config) {
        config.run(ObjectAnimator.ofPropertyValuesHolder(view, from.towards(to)), view);
    }
}
