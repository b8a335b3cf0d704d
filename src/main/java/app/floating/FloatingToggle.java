/*
 * Turns floating on or off and decides from a fullscreen flag whether to handle.
 */
package app.floating;

public interface FloatingToggle {

    void setFloatingEnabled(boolean enabled);

    boolean shouldHandle(boolean showFullscreen);
}
