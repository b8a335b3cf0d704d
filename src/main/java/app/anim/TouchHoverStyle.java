/*
 * Gives a view press and hover feedback through a StateListAnimator. Pressed, it scales down by
 * 0.05 per unit of strength; hovered, it rises on Z by 2 dp. of() returns one style per view. Each
 * bind call sets its flag and rebuilds the animator from every flag set so far.
 */
package app.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.StateListAnimator;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import miuix.animation.IHoverStyle;
import miuix.animation.ITouchStyle;

/**
 * Touch and hover feedback of one view: pressed, it shrinks a little (more with a higher
 * strength); hovered, it lifts. Both run as the view's StateListAnimator, so they follow the
 * pressed and hovered states that the view or its list sets.
 */
public class TouchHoverStyle implements ITouchStyle, IHoverStyle {
    private static final float PRESS_SCALE_PER_STRENGTH = 0.05f;
    private static final float HOVER_LIFT_DP = 2f;
    private static final long DURATION_MS = 120;
    /**
     * Weak keys let an entry go once its view is unreachable. The style itself keeps no reference
     * to the view.
     */
    private static final Map<View, TouchHoverStyle> CACHE = new WeakHashMap<>();

    private float strength = 1f;
    private boolean touch;
    private boolean hover;

    private TouchHoverStyle() {
    }

    public static synchronized TouchHoverStyle of(View view) {
        TouchHoverStyle cache = CACHE.get(view);
        if (cache == null) {
            cache = new TouchHoverStyle();
            CACHE.put(view, cache);
        }
        return cache;
    }

    public ITouchStyle touch() {
        return this;
    }

    public IHoverStyle hover() {
        return this;
    }

    @Override
    public ITouchStyle setStrength(float strength) {
        this.strength = strength;
        return this;
    }

    @Override
    public IHoverStyle setEffect(HoverEffect effect) {
        return this;
    }

    @Override
    public void bindTouch(View view) {
        touch = true;
        // The flags persist, so bindTouch after bindHover yields an animator with both states. A
        // strength change takes effect only at the next bind.
        view.setStateListAnimator(build(view));
    }

    @Override
    public void bindHover(View view) {
        hover = true;
        view.setStateListAnimator(build(view));
    }

    private StateListAnimator build(View view) {
        // Converts dp to pixels. Example: at density 3.0 the lift is 6 px.
        float lift = HOVER_LIFT_DP * view.getResources().getDisplayMetrics().density;
        StateListAnimator animator = new StateListAnimator();
        if (touch) {
            // Strength 1 gives 0.95 and strength 2 gives 0.9.
            float scale = 1f - PRESS_SCALE_PER_STRENGTH * strength;
            animator.addState(new int[]{android.R.attr.state_pressed}, to(scale, 0f));
        }
        if (hover) {
            animator.addState(new int[]{android.R.attr.state_hovered}, to(1f, lift));
        }
        // An empty state set matches any state. It is added last because StateListAnimator uses
        // the first matching entry; it returns the view to scale 1 and Z 0.
        animator.addState(new int[0], to(1f, 0f));
        return animator;
    }

    private static ObjectAnimator to(float scale, float z) {
        // The target is left null because StateListAnimator sets each animator's target to the
        // view it is attached to.
        ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scale),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Z, z));
        a.setDuration(DURATION_MS);
        return a;
    }
}
