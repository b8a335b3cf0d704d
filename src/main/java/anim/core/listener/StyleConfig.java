package anim.core.listener;

/**
 * The settings a style is applied with (see anim.core.internal.StyleHolder#applyStyle).
 */
public class StyleConfig {
}
