package miuix.animation;

/**
 * Stand-in for the vendor UI library's show/hide style (miuix animation, not served): only named
 * as a type (anim.core.StyleProvider).
 */
public interface IVisibleStyle {
}
