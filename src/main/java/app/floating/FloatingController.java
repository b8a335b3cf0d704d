/*
 * Callbacks for floating start, stop and reset, a state query, and a mode check.
 */
package app.floating;

public interface FloatingController extends FloatingMode {

    void onFloatingStart();

    int getState();

    void onFloatingStop();

    void onFloatingReset();
}
