package anim.core.internal;

import android.util.ArrayMap;

import java.util.Map;

import anim.core.AnimTarget;
import anim.core.property.AnimProperty;

/**
 * Keeps the values set on a target's properties. There is no animation engine behind it: a value
 * lands at once, so no property is ever left animating.
 */
public class AnimManager {
    private AnimTarget target;
    private final Map<AnimProperty, Float> values = new ArrayMap<>();

    public void setTarget(AnimTarget target) {
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    public synchronized void setValue(AnimProperty property, float value) {
        values.put(property, value);
        if (target != null) {
            target.setFloatValue(property, value);
        }
    }

    /**
     * The value last set, or the property's current value on the target when none was set.
     */
    public synchronized double getValue(AnimProperty property) {
        Float v = values.get(property);
        if (v != null) {
            return v;
        }
        return target != null ? target.getFloatValue(property) : Float.MAX_VALUE;
    }

    public boolean isAnimating(AnimProperty... properties) {
        return false;
    }
}
