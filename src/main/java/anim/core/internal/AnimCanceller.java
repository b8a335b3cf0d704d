package anim.core.internal;

import anim.core.AnimTarget;
import anim.core.property.AnimProperty;

/**
 * Stops a property's animation on a target. Values set through AnimManager land at once, so there
 * is nothing running to stop: the property keeps its value.
 */
public class AnimCanceller {
    public void cancel(AnimTarget target, AnimProperty property, double velocity) {
    }
}
