package app.core.item;

/**
 * One item of an action-mode bar, handed to {@link app.actionbar.ActionModeOverlay#onOverlayItems}.
 * The overlay reads no member of it yet.
 */
public class ActionModeItem {
}
