package app.popup.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Property;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.actionbar.j_2;
import app.popup.DialogAnimator;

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

    private Map<Property<View, Float>, Float> buildAlphaProps(boolean show, boolean initAnim) {
        // initAnim selects the start state. Show goes from 0 to DIM_ALPHA, and dismiss goes back
        // from DIM_ALPHA to 0.
        Map<Property<View, Float>, Float> alphaUnit = new ArrayMap<>();
        if (show) {
            alphaUnit.put(View.ALPHA, initAnim ? 0f : DIM_ALPHA);
        } else {
            alphaUnit.put(View.ALPHA, initAnim ? DIM_ALPHA : 0f);
        }
        return alphaUnit;
    }

    /**
     * Scales the longer side down by about SLIDE_DISTANCE pixels, never below HIDE_MIN_SCALE. A
     * 1000 px side gives 0.94. A 200 px side gives 0.7, clamped to 0.8. An unmeasured 0 px view
     * gives negative infinity, which also clamps to 0.8.
     */
    private float computeMinScale(View decorView) {
        float max = decorView.getWidth() > decorView.getHeight() ? decorView.getWidth() : decorView.getHeight();
        float scale = Math.max(HIDE_MIN_SCALE, 1f - (SLIDE_DISTANCE / max));
        return scale;
    }

    private Map<Property<View, Float>, Float> buildScaleProps(boolean show, boolean initAnim, View decorView) {
        Map<Property<View, Float>, Float> scaleUnit = new ArrayMap<>();
        float s = FULL_SCALE;
        if (show) {
            s = initAnim ? computeMinScale(decorView) : FULL_SCALE;
        } else {
            s = initAnim ? FULL_SCALE : computeMinScale(decorView);
        }
        // Alpha is 1 only in the visible state (the end of show and the start of dismiss),
        // otherwise 0.
        boolean visible = show ? !initAnim : initAnim;
        scaleUnit.put(View.SCALE_X, s);
        scaleUnit.put(View.SCALE_Y, s);
        scaleUnit.put(View.ALPHA, visible ? 1f : 0f);
        return scaleUnit;
    }

    /**
     * Animates each property of the from state to its value in the to state.
     */
    private static Animator fromTo(View view, Map<Property<View, Float>, Float> from,
                                   Map<Property<View, Float>, Float> to) {
        PropertyValuesHolder[] values = new PropertyValuesHolder[from.size()];
        int i = 0;
        for (Map.Entry<Property<View, Float>, Float> e : from.entrySet()) {
            values[i++] = PropertyValuesHolder.ofFloat(e.getKey(), e.getValue(), to.get(e.getKey()));
        }
        return ObjectAnimator.ofPropertyValuesHolder(view, values);
    }

    /**
     * Runs the dialog and background animations together on one spring, reporting to one
     * listener.
     */
    private static void play(Animator dialog, Animator background, float damping, float response,
                             Animator.AnimatorListener listener) {
        SpringInterpolator spring = new SpringInterpolator(damping, response);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(dialog, background);
        set.setInterpolator(spring);
        set.setDuration(spring.durationMs);
        set.addListener(listener);
        set.start();
    }

    /**
     * A damped spring (damping ratio below 1, response = period of the undamped spring in
     * seconds) released from 0 towards 1, run until it has settled to within 0.1%.
     */
    private static class SpringInterpolator implements TimeInterpolator {
        private final double decay;
        private final double omegaD;
        private final double seconds;
        final long durationMs;

        SpringInterpolator(float damping, float response) {
            double omega = 2 * Math.PI / response;
            decay = damping * omega;
            omegaD = omega * Math.sqrt(1 - damping * damping);
            seconds = Math.log(1000) / decay;
            durationMs = Math.round(seconds * 1000);
        }

        @Override
        public float getInterpolation(float input) {
            if (input >= 1f) {
                return 1f;
            }
            double t = input * seconds;
            return (float) (1 - Math.exp(-decay * t)
                    * (Math.cos(omegaD * t) + decay / omegaD * Math.sin(omegaD * t)));
        }
    }

    @Override
    public void dismiss(final View decorView, View background, final DialogAnimator.AnimDismissListener listener) {
        // Both animations run as one set, so the listener hears the dismissal once.
        play(fromTo(decorView, buildScaleProps(false, true, decorView),
                        buildScaleProps(false, false, decorView)),
                fromTo(background, buildAlphaProps(false, true), buildAlphaProps(false, false)),
                SPRING_DAMPING, SPRING_RESPONSE, new WeakDismissListener(listener));


    }

    @Override
    public void show(View decorView, View background, boolean enableAutoLayout, j_2.b listener) {

        play(fromTo(decorView, buildScaleProps(true, true, decorView),
                        buildScaleProps(true, false, decorView)),
                fromTo(background, buildAlphaProps(true, true), buildAlphaProps(true, false)),
                SHOW_SPRING_DAMPING, SHOW_SPRING_RESPONSE, new WeakShowListener(listener));
    }

    @Override
    public void cancel() {


    }

    /**
     * The listener is held weakly. If it has been collected before the animation reports, only a
     * debug line is logged.
     */
    public class WeakDismissListener extends AnimatorListenerAdapter {
        public WeakReference<DialogAnimator.AnimDismissListener> listenerRef;

        public WeakDismissListener(DialogAnimator.AnimDismissListener listener) {

            listenerRef = new WeakReference<>(listener);

        }

        /**
         * An Animator ends both when it completes and after a cancel, so either ends the dismissal
         * for the listener.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            DialogAnimator.AnimDismissListener listener = listenerRef.get();
            if (listener != null) {
                listener.onDismissed();
            } else {
                Log.d(TAG, "weak dismiss onComplete mOnDismiss get null");
            }

        }

    }

    public class WeakShowListener extends AnimatorListenerAdapter {
        public WeakReference<j_2.b> listenerRef;

        public WeakShowListener(j_2.b listener) {

            listenerRef = new WeakReference<>(listener);

        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            j_2.b listener = listenerRef.get();
            if (listener != null) {
                listener.b();
            } else {
                Log.d(TAG, "weak show onBegin mOnDismiss get null");
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            j_2.b listener = listenerRef.get();
            if (listener != null) {
                listener.a();
            } else {
                Log.d(TAG, "weak show onComplete mOnDismiss get null");
            }

        }

    }

}
