package anim.core.config;

import java.util.LinkedHashMap;
import java.util.Map;

import anim.core.property.AnimProperty;

/**
 * The settings of one animation, passed to AnimStyle#setConfig and IStateStyle#animate: the values
 * properties start from.
 */
public class AnimConfig {
    private final Map<AnimProperty, Float> fromValues = new LinkedHashMap<>();

    public AnimConfig setFromValue(AnimProperty property, double value) {
        fromValues.put(property, (float) value);
        return this;
    }

    public Map<AnimProperty, Float> getFromValues() {
        return fromValues;
    }
}
