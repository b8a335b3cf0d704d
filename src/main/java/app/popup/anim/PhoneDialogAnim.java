/*
 * Runs the dialog show and dismiss transitions. Each builds a start and an end property set for
 * the decor view (j_2.e and j_2.f get a scale, j_2.o gets 0 or 1) and for the background (j_2.o
 * between 0 and DIM_ALPHA). Both pairs go through l.b.b.G(view).a().d(1L).d0 with one shared
 * spring config and a weakly held listener wrapper. Show runs from the reduced scale and 0 to full
 * scale and 1; dismiss runs each pair in reverse. cancel is empty.
 */
package app.popup.anim;

import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

import app.popup.DialogAnimator;
import l.b.q.j_2;

public class PhoneDialogAnim implements DialogAnimStrategy {
    private static final String TAG = "PhoneDialogAnim";

    private static final float FULL_SCALE = 1f;

    private static final float SHOW_SPRING_DAMPING = 0.8f;
    private static final float SHOW_SPRING_RESPONSE = 0.3f;
    private static final float HIDE_MIN_SCALE = 0.8f;
    private static final float SLIDE_DISTANCE = 60f;
    private static final float DIM_ALPHA = 0.3f;

    private static final float SPRING_DAMPING = 0.85f;
    private static final float SPRING_RESPONSE = 0.25f;

    /**
     * initAnim selects the start value of a pair, and its absence the end value. Show goes from 0
     * to DIM_ALPHA; dismiss goes from DIM_ALPHA to 0.
     */
    private l.b.l.a buildAlphaProps(boolean show, boolean initAnim) {
        l.b.l.a alphaUnit = new l.b.l.a();
        if (show) {
            alphaUnit.a(j_2.o, initAnim ? 0.0 : DIM_ALPHA);
        } else {
            alphaUnit.a(j_2.o, initAnim ? DIM_ALPHA : 0.0);
        }
        return alphaUnit;
    }

    /**
     * Shrinks by SLIDE_DISTANCE relative to the longer side, with HIDE_MIN_SCALE as the floor. A
     * 1080x2400 view gives 1 - 60/2400 = 0.975. A 200x150 view gives 1 - 0.3 = 0.7, which is
     * raised to 0.8. A zero-size view yields 1 - 60/0 = negative infinity, so the result is 0.8.
     */
    private float computeMinScale(View decorView) {
        float max = decorView.getWidth() > decorView.getHeight() ? decorView.getWidth() : decorView.getHeight();
        return Math.max(HIDE_MIN_SCALE, 1f - (SLIDE_DISTANCE / max));
    }

    private l.b.l.a buildScaleProps(boolean show, boolean initAnim, View decorView) {
        l.b.l.a scaleUnit = new l.b.l.a();
        float s = FULL_SCALE;
        if (show) {
            s = initAnim ? computeMinScale(decorView) : FULL_SCALE;
        } else {
            s = initAnim ? FULL_SCALE : computeMinScale(decorView);
        }
        // visible is false exactly where the scale is reduced. The decor view's j_2.o therefore
        // goes from 0 to 1 on show and from 1 to 0 on dismiss.
        boolean visible = show ? !initAnim : initAnim;
        scaleUnit.a(j_2.e, (double) s);
        scaleUnit.a(j_2.f, (double) s);
        scaleUnit.a(j_2.o, (double) (visible ? 1 : 0));
        return scaleUnit;
    }

    @Override
    public void dismiss(final View decorView, View background, final DialogAnimator.AnimDismissListener listener) {
        l.b.k.a config = new l.b.k.a();
        // Dismiss uses the SPRING_DAMPING and SPRING_RESPONSE pair, while show uses the
        // SHOW_SPRING pair. Both pass -2 as the first argument.
        config.n(l.b.s.c.e(-2, SPRING_DAMPING, SPRING_RESPONSE));
        config.a(new WeakDismissListener(listener));
        // The decor view and the background receive the same config object, and so the same
        // listener wrapper.
        l.b.b.G(decorView).a()
                .d(1L)
                .d0(buildScaleProps(false, true, decorView),
                        buildScaleProps(false, false, decorView), config);
        l.b.b.G(background).a()
                .d(1L)
                .d0(buildAlphaProps(false, true),
                        buildAlphaProps(false, false), config);


    }

    @Override
    public void show(View decorView, View background, boolean enableAutoLayout, app.actionbar.DialogShowAnim.Listener listener) {

        l.b.k.a config = new l.b.k.a();
        config.n(l.b.s.c.e(-2, SHOW_SPRING_DAMPING, SHOW_SPRING_RESPONSE));
        // Wrapping the listener means the config holds it only weakly while the transition runs.
        config.a(new WeakShowListener(listener));
        l.b.b.G(decorView).a()
                .d(1L)
                .d0(buildScaleProps(true, true, decorView),
                        buildScaleProps(true, false, decorView), config);
        l.b.b.G(background).a()
                .d(1L)
                .d0(buildAlphaProps(true, true),
                        buildAlphaProps(true, false), config);
    }

    @Override
    public void cancel() {


    }

    /**
     * Keeps the dismiss listener behind a WeakReference so the transition's config does not keep
     * it reachable. Both overrides, d and f, call onDismissed; if the listener has already been
     * collected, they only log at debug level.
     */
    public class WeakDismissListener extends l.b.o.b {
        public WeakReference<DialogAnimator.AnimDismissListener> listenerRef;

        public WeakDismissListener(DialogAnimator.AnimDismissListener listener) {

            listenerRef = new WeakReference<>(listener);

        }

        @Override
        public void d(Object o) {
            // The base implementation runs before the listener is looked up.
            super.d(o);
            DialogAnimator.AnimDismissListener listener = listenerRef.get();
            if (listener != null) {
                listener.onDismissed();
            } else {
                Log.d(TAG, "weak dismiss onCancel mOnDismiss get null");
            }
        }

        @Override
        public void f(Object o) {
            super.f(o);
            DialogAnimator.AnimDismissListener listener = listenerRef.get();
            if (listener != null) {
                listener.onDismissed();
            } else {
                Log.d(TAG, "weak dismiss onComplete mOnDismiss get null");
            }

        }

    }

    /**
     * a reports onShowStart and f reports onShowComplete to a weakly held listener. If the
     * listener has been collected, each logs instead.
     */
    public class WeakShowListener extends l.b.o.b {
        public WeakReference<app.actionbar.DialogShowAnim.Listener> listenerRef;

        public WeakShowListener(app.actionbar.DialogShowAnim.Listener listener) {

            listenerRef = new WeakReference<>(listener);

        }

        @Override
        public void a(Object o) {
            super.a(o);
            app.actionbar.DialogShowAnim.Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onShowStart();
            } else {
                Log.d(TAG, "weak show onCancel mOnDismiss get null");
            }
        }

        @Override
        public void f(Object o) {
            super.f(o);
            app.actionbar.DialogShowAnim.Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onShowComplete();
            } else {
                Log.d(TAG, "weak show onComplete mOnDismiss get null");
            }

        }

    }

}
