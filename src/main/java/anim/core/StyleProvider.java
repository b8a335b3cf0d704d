package anim.core;

import miuix.animation.IHoverStyle;
import miuix.animation.ITouchStyle;
import miuix.animation.IVisibleStyle;

/**
 * Gives access to the base style and its visible, hover and touch variants.
 */
public interface StyleProvider {
    AnimStyle getBase();

    IVisibleStyle getVisibleStyle();

    IHoverStyle getHoverStyle();

    ITouchStyle getTouchStyle();
}
