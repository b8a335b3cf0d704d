/*
 * Mode flags are separate bits (1 and 2), so they can be combined with OR.
 */
package app.floating;

public interface FloatingMode {

    int MODE_NORMAL = 1;
    int MODE_FLOATING = 1 << 1;

    boolean supportsMode(int mode);
}
