/*
 * Four no-argument callbacks for entering, exiting, showing and hiding.
 */
package app.floating;

public interface FloatingListener {
    void onEnter();

    void onExit();

    void onShow();

    void onHide();
}
