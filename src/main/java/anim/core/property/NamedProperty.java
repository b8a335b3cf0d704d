package anim.core.property;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A property known only by its name: its value is kept here for each object. Two named properties
 * with the same name are the same key.
 */
public class NamedProperty extends AnimProperty<Object> {
    private final Map<Object, Float> values = new WeakHashMap<>();

    public NamedProperty(String name) {
        super(name);
    }

    @Override
    public synchronized float getValue(Object object) {
        Float v = values.get(object);
        return v != null ? v : 0f;
    }

    @Override
    public synchronized void setValue(Object object, float value) {
        values.put(object, value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamedProperty && name.equals(((NamedProperty) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
