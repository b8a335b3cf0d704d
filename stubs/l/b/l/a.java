package l.b.l;

import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor UI library's animation state (miuix animation, not served): the value
 * each view property takes, set with a(property, value).
 */
public class a {
    private final Map<Property<View, Float>, Double> values = new LinkedHashMap<>();

    public void a(Property<View, Float> property, double value) {
        values.put(property, value);
    }

    /** Each property of this state, running from its value here to its value in to. */
    public PropertyValuesHolder[] towards(a to) {
        PropertyValuesHolder[] holders = new PropertyValuesHolder[values.size()];
        int i = 0;
        for (Map.Entry<Property<View, Float>, Double> e : values.entrySet()) {
            holders[i++] = PropertyValuesHolder.ofFloat(e.getKey(), e.getValue().floatValue(),
                    to.values.get(e.getKey()).floatValue());
        }
        return holders;
    }
}
