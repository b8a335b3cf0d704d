/*
 * Keeps the last style applied to one target together with its settings. Each applyStyle replaces
 * the pair whole. Before the first call, getStyle returns a pair of nulls.
 */
package anim.core.internal;

import anim.core.AnimTarget;
import anim.core.config.StyleSet;
import anim.core.listener.StyleConfig;
import anim.core.style.BaseStyle;

/**
 * Holds the style applied to a target.
 */
public class StyleHolder {
    private final AnimTarget<?> target;
    private StyleSet style = new StyleSet(null, null);

    public StyleHolder(AnimTarget<?> target) {
        this.target = target;
    }

    public void applyStyle(BaseStyle style, StyleConfig config) {
        this.style = new StyleSet(style, config);
    }

    public StyleSet getStyle() {
        return style;
    }
}
