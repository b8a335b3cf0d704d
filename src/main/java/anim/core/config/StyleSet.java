package anim.core.config;

import anim.core.listener.StyleConfig;
import anim.core.style.BaseStyle;

/**
 * The style last applied to a target, with the settings it was applied with (null before the
 * first).
 */
public class StyleSet {
    public final BaseStyle style;
    public final StyleConfig config;

    public StyleSet(BaseStyle style, StyleConfig config) {
        this.style = style;
        this.config = config;
    }
}
