/*
 * Receives show, hide and item-list events for an overlay tied to a root object, plus an offset.
 */
package app.actionbar;

import java.util.Collection;

import app.core.item.ActionModeItem;

public interface ActionModeOverlay {
    void onOverlayHide(Object root);

    void onOverlayItems(Object root, Collection<ActionModeItem> items);

    void onOverlayShow(Object root);

    void setOverlayOffset(float offsetX, float offsetY);
}
