package anim.core.listener;

/**
 * Listens to an animation of a style; the styles call no member of it yet.
 */
public interface AnimListener {
}
