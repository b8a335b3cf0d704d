package anim.core.property;

/**
 * A property whose value is an int (a colour, for example); the float accessors round through it.
 */
public abstract class IntProperty<T> extends AnimProperty<T> {
    public IntProperty(String name) {
        super(name);
    }

    public abstract int getIntValue(T object);

    public abstract void setIntValue(T object, int value);

    @Override
    public float getValue(T object) {
        return getIntValue(object);
    }

    @Override
    public void setValue(T object, float value) {
        setIntValue(object, (int) value);
    }
}
