/*
 * Adds enabling, animating to a target style, and finishing to the basic actions.
 */
package anim.core;

import anim.core.listener.AnimListener;

public interface AnimActionsExt extends AnimActions {
    void setAnimEnabled(boolean enable);

    void animateTo(Object toStyle, AnimListener... listeners);

    void finish();
}
