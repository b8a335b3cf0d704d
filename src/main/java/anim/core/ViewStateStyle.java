/*
 * Animates a view's properties as one AnimatorSet of 300 ms. from() hands out one style per view
 * from a weak cache. setTo records end values, which stay recorded for every later animate call.
 * animate merges those end values with the config's start values and builds one ValueAnimator per
 * property, then cancels the set still running and starts the new one. The running field links
 * successive animate calls on the same view.
 */
package anim.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import anim.core.config.AnimConfig;
import anim.core.listener.SimpleListener;
import anim.core.property.AnimProperty;
import anim.core.property.IntProperty;
import anim.core.transition.Transition;

/**
 * The state style of a view (one per view, kept while the view lives): a property without an end
 * value set ends where it is; one without a start value in the config starts where it is. A new
 * animation of the view cancels the one running.
 */
public class ViewStateStyle implements IStateStyle {
    private static final long DURATION_MS = 300;
    /**
     * Weak keys let an entry go once its view is unreachable. This is why each style holds its
     * view only through a WeakReference: a strong reference from the value would keep the key
     * alive.
     */
    private static final Map<View, ViewStateStyle> CACHE = new WeakHashMap<>();

    private final WeakReference<View> view;
    /**
     * Keys are never removed, so an end value applies to every later animate call until the same
     * property is set again.
     */
    private final Map<AnimProperty, Float> toValues = new LinkedHashMap<>();
    /**
     * The set started by the last animate call, or null once that set has ended.
     */
    private AnimatorSet running;

    private ViewStateStyle(View view) {
        this.view = new WeakReference<>(view);
    }

    /**
     * Synchronized because WeakHashMap is not thread-safe. Repeated calls for the same view return
     * the same instance.
     */
    public static synchronized ViewStateStyle from(View view) {
        ViewStateStyle cache = CACHE.get(view);
        if (cache == null) {
            cache = new ViewStateStyle(view);
            CACHE.put(view, cache);
        }
        return cache;
    }

    public IStateStyle getStateStyle() {
        return this;
    }

    @Override
    public IStateStyle setTo(AnimProperty property, float value) {
        toValues.put(property, value);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public IStateStyle animate(AnimConfig config, final Transition transition) {
        final View view = this.view.get();
        // The view has been collected, so nothing animates and no transition listener is told.
        if (view == null) {
            return this;
        }
        Map<AnimProperty, Float> from = config != null ? config.getFromValues() : new LinkedHashMap<AnimProperty, Float>();
        // Union of both key sets, end-value properties first; a property named in both appears
        // once. Example: setTo(ALPHA, 1) with a config giving SCALE_X a start of 0.5 animates
        // alpha from its current value to 1, and scaleX from 0.5 back to its current value.
        List<AnimProperty> properties = new ArrayList<>(toValues.keySet());
        for (AnimProperty p : from.keySet()) {
            if (!properties.contains(p)) properties.add(p);
        }
        List<Animator> animators = new ArrayList<>();
        for (final AnimProperty property : properties) {
            float start = from.containsKey(property) ? from.get(property) : property.getValue(view);
            float end = toValues.containsKey(property) ? toValues.get(property) : property.getValue(view);
            ValueAnimator animator;
            if (property instanceof IntProperty) {
                // Colours go channel by channel; one not given is read from the view as an int.
                final IntProperty intProperty = (IntProperty) property;
                animator = ValueAnimator.ofArgb(from.containsKey(property) ? (int) start : intProperty.getIntValue(view),
                        toValues.containsKey(property) ? (int) end : intProperty.getIntValue(view));
                animator.addUpdateListener(a -> intProperty.setIntValue(view, (Integer) a.getAnimatedValue()));
            } else {
                animator = ValueAnimator.ofFloat(start, end);
                animator.addUpdateListener(a -> property.setValue(view, (Float) a.getAnimatedValue()));
            }
            animators.add(animator);
        }
        // The old set is cancelled only after the new start values were read, so they come from
        // wherever the old animation left the view. Cancelling a started set also ends it, so its
        // end listeners run, its transition's onComplete among them.
        if (running != null) {
            running.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(DURATION_MS);
        if (transition != null) {
            set.setStartDelay(transition.getDelay());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    for (SimpleListener l : transition.getListeners()) l.onBegin(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    for (SimpleListener l : transition.getListeners()) l.onComplete(view);
                }
            });
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only while it still points at this set, so an older set that
                // ends never clears a newer one.
                if (running == animation) {
                    running = null;
                }
            }
        });
        running = set;
        set.start();
        return this;
    }
}
