/*
 * Static helpers that slide a view sideways by one view width and put a dim drawable on or off a
 * view's foreground. Each slide gets the view's IStateStyle from ViewStateStyle and may set
 * TRANSLATION_X with setTo. It then animates with an AnimConfig that carries a from value, using
 * either the caller's Transition or one from buildTransition. buildTransition adds a completion
 * listener, and slideOutLeftWithDim uses it to clear the dim after the slide ends.
 */
package app.floating;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import anim.core.ViewStateStyle;
import anim.core.IStateStyle;
import anim.core.config.AnimConfig;
import anim.core.listener.SimpleListener;
import anim.core.property.ViewProperties;
import anim.core.transition.Transition;

import miuix.appcompat.R;

/**
 * Drives the slide and dim animations of floating windows through the state style kept by
 * ViewStateStyle for each view.
 */
public class FloatingAnimations {

    /**
     * Unlike slideOutRightWhenAttached, this runs at once whether or not the view is attached.
     */
    public static void slideOutRight(View view, Transition transition) {
        animateOutRight(view, transition);
    }

    public static void addDimForeground(ViewGroup view) {
        // View.setForeground exists only from API 23 (M), so on older releases no dim is added and
        // nothing fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(view.getResources().getDrawable(R.drawable.miuix_appcompat_floating_dim));
        }
    }

    public static void removeDimForeground(ViewGroup view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting null drops whatever foreground the view has, not only the dim drawable.
            view.setForeground(null);
        }
    }

    public static void slideOutLeft(View myView) {
        slideOutLeft(myView, null);
    }

    public static void slideOutLeft(View myView, Transition transition) {
        // The width is read now, and before layout it is 0, so an unmeasured view gets a
        // zero-length slide.
        int width = myView.getWidth();
        int outPosition = -width;

        AnimConfig inConfig = new AnimConfig().setFromValue(ViewProperties.TRANSLATION_X, 0);

        // start one width to the left, then move back to 0
        IStateStyle state = ViewStateStyle.from(myView).getStateStyle();
        // setTo gives TRANSLATION_X the value -width, while the config's from value is 0; for a
        // 1080-pixel view the two values are 0 and -1080.
        IStateStyle styleView = state.setTo(ViewProperties.TRANSLATION_X, outPosition);

        // A null transition falls back to buildTransition(true, null), which has the delay and no
        // completion action.
        styleView.animate(inConfig, transition != null ? transition : buildTransition(true, null));
    }

    public static void slideInRight(View myView) {
        slideInRight(myView, null);
    }

    public static void slideInRight(View myView, Transition transition) {
        int width = myView.getWidth();
        // The from value is +width and setTo targets 0, so a 720-pixel view is set up to go from
        // 720 to 0.
        AnimConfig outConfig = new AnimConfig().setFromValue(ViewProperties.TRANSLATION_X, width);

        // start at 0, then move one width to the right
        IStateStyle state = ViewStateStyle.from(myView).getStateStyle();
        IStateStyle styleView = state.setTo(ViewProperties.TRANSLATION_X, 0);

        styleView.animate(outConfig, transition != null ? transition : buildTransition(true, null));
    }

    public static void slideOutRightWhenAttached(final View view) {
        slideOutRightWhenAttached(view, null);
    }

    public static void slideOutRightWhenAttached(final View view, Transition transition) {
        if (view.isAttachedToWindow()) {
            animateOutRight(view, transition);
        } else {
            // If the view is not attached yet, the slide is posted to the view's queue, and the
            // width is read when the runnable runs, not at this point.
            view.post(new Runnable() {
                @Override
                public void run() {
                    // The posted task calls slideOutRight, which does not check attachment again.
                    slideOutRight(view, transition);
                }
            });
        }
    }

    public static void slideOutLeftWithDim(View view) {
        slideOutLeftWithDim(view, null);
    }

    public static void slideOutLeftWithDim(final View view, Transition transition) {
        // The cast to ViewGroup means any other kind of view throws ClassCastException before the
        // dim is added or anything animates.
        addDimForeground((ViewGroup) view);

        int width = view.getWidth();
        int outPosition = -width;

        // Only the from value (-width) is set, and no setTo comes before the animate call.
        AnimConfig inConfig = new AnimConfig().setFromValue(ViewProperties.TRANSLATION_X, outPosition);

        // slide out; the dim is removed when the slide completes, with a given transition too
        final Runnable removeDim = new Runnable() {
            @Override
            public void run() {
                removeDimForeground((ViewGroup) view);
            }
        };
        IStateStyle state = ViewStateStyle.from(view).getStateStyle();
        state.animate(inConfig, transition != null
                ? transition.addListener(new SimpleListener() {
                    @Override
                    public void onComplete(Object toTag) {
                        super.onComplete(toTag);
                        // The dim is cleared only in onComplete, so if the animation never
                        // completes, the dim foreground stays on the view.
                        removeDim.run();
                    }
                })
                : buildTransition(true, removeDim));
    }

    private static void animateOutRight(View view, Transition transition) {
        // The from value is 0.0 and setTo uses the width, so for a view 1080 wide the values are 0
        // and 1080, off its right edge.
        AnimConfig inConfig = new AnimConfig().setFromValue(ViewProperties.TRANSLATION_X, 0.0);

        IStateStyle state = ViewStateStyle.from(view).getStateStyle();
        IStateStyle styleView = state.setTo(ViewProperties.TRANSLATION_X,
                view.getWidth());
        // The fallback uses buildTransition(false, null), so it has no delay.
        styleView.animate(inConfig, transition != null ? transition : buildTransition(false, null));
    }

    /**
     * If onEnd is given, it runs when the animation completes.
     */
    public static Transition buildTransition(boolean fast, final Runnable onEnd) {
        Transition transition = new Transition();
        // The listener is added every time; with a null onEnd it only calls super.onComplete.
        transition.addListener(new SimpleListener() {
            @Override
            public void onComplete(Object toTag) {
                super.onComplete(toTag);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        // A true fast sets a delay of 100L; slideOutLeft, slideInRight and slideOutLeftWithDim
        // pass true, and animateOutRight passes false.
        if (fast) {
            transition.setDelay(100L);
        }
        return transition;
    }
}
