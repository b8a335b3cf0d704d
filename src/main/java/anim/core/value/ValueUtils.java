package anim.core.value;

/**
 * Value sentinels of the animated targets.
 */
public final class ValueUtils {
    private ValueUtils() {
    }

    /**
     * Float.MAX_VALUE widened to double: "no value", which AnimTarget#setDoubleValue drops.
     */
    public static double getDefaultValue() {
        return Float.MAX_VALUE;
    }
}
