package anim.core.style;

/**
 * A style that can be applied to an animated target.
 */
public class BaseStyle {
}
