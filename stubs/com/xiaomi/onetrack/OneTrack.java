// Stand-in for the vendor's OneTrack analytics SDK (an outside service that can't be had): it
// takes the calls and sends nothing.
package com.xiaomi.onetrack;

import android.content.Context;

import java.util.Map;

public class OneTrack {
    public enum Mode { APP, SDK }

    public interface ICommonPropertyProvider {
        Map<String, Object> getDynamicProperty(String eventName);
    }

    private OneTrack() {
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        return new OneTrack();
    }

    public static void setDisable(boolean disable) {
    }

    public static void setTestMode(boolean test) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public void setCommonProperty(Map<String, Object> properties) {
    }

    public void setDynamicCommonProperty(ICommonPropertyProvider provider) {
    }

    public void setInstanceId(String instanceId) {
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
    }

    public void track(String eventName, Map<String, ?> params) {
    }
}
