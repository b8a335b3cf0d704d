/*
 * Declares the basic animation actions: choosing properties, names or start values, and
 * cancelling.
 */
package anim.core;

import anim.core.property.AnimProperty;

public interface AnimActions {
    void setToProperties(AnimProperty... properties);

    void setToNames(String... names);

    void cancel();

    void setToValues(Object... fromValues);
}
