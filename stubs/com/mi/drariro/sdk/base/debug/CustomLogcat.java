// Stand-in for the long-link channel SDK (DrariRo, not served): the switch of its own logcat
// tracer; DrariRoLog writes to logcat only while both this and its logcat switch are on.
package com.mi.drariro.sdk.base.debug;

public final class CustomLogcat {
    private static final CustomLogcat TRACER = new CustomLogcat();
    private volatile boolean enabled = true;

    private CustomLogcat() {
    }

    public static CustomLogcat getCustomTracer() {
        return TRACER;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
