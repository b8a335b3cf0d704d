// Stand-in for the Shumei anti-fraud SDK (an outside device-fingerprint service that can't be
// had): it has no fingerprint to give, so the device id is empty.
package com.ishumei.smantifraud;

public final class SmAntiFraud {
    private SmAntiFraud() {
    }

    public static String getDeviceId() {
        return "";
    }
}
