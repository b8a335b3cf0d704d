package anim.core;

/**
 * Builds an AnimTarget for the given object.
 */
public interface TargetFactory<T> {
    AnimTarget create(T object);
}
