package anim.core.property;

/**
 * A float property of an animated object: how to read it and how to set it.
 */
public abstract class AnimProperty<T> {
    public final String name;

    public AnimProperty(String name) {
        this.name = name;
    }

    public abstract float getValue(T object);

    public abstract void setValue(T object, float value);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + name + "}";
    }
}
