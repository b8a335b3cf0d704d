/*
 * Turns each stage event of the patch framework into one AdcReporter report with a fixed code
 * under ReportType.UPDATE. Every method first asks PatchProxy, using its own method index from 212
 * to 224, whether the call is handled elsewhere, and returns at once if it is. Codes run from 8100
 * to 8117, three to a stage in this order: overall run, local, remote, request, download and file.
 */
package com.xiaomi.adc;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.MiPatchCallback;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * Forwards framework logs to AdcLog and reports every patch stage under ReportType.UPDATE. Each
 * stage sends a start code, then one end code for success or a different one for failure, so every
 * event has its own number.
 */
public final class HotPatchReporter implements MiPatchCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void log(String tag, String msg) {
        // Same check as in every method here: index 212 identifies this method, the Class array
        // gives its parameter types and Void.TYPE its return type.
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 212,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // A supported proxy result means this method sends nothing.
            return;
        }
        // Tag and message are passed to AdcLog.debug unchanged and are not reported.
        AdcLog.debug(tag, msg);
    }

    @Override
    public void onMiPatchStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 213, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // A start event carries no outcome, so it has a single code; 8100 opens the overall run.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, 8100);
    }

    @Override
    public void onMiPatchEnd(boolean success, String errorMsg) {
        // The boolean goes to the proxy boxed as a byte, 1 for true and 0 for false, while the
        // declared parameter type stays boolean.class.
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, errorMsg}, this, changeQuickRedirect, false, 214,
                new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            // When the proxy handles the call, neither end code is reported for this event.
            return;
        }
        // Overall run: 8101 on success, 8102 on failure.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, success ? 8101 : 8102);
    }

    @Override
    public void onMiPatchLocalStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 215, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // 8103 follows the overall block of 8100 to 8102.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, 8103);
    }

    @Override
    public void onMiPatchLocalEnd(boolean success, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, errorMsg}, this, changeQuickRedirect, false, 216,
                new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            // The byte-boxed flag follows the same pattern as every end method here.
            return;
        }
        // Local stage: 8103 at start, then 8104 or 8105.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, success ? 8104 : 8105);
    }

    @Override
    public void onMiPatchRemoteStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 217, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // 8106 opens the remote block, which follows local's 8103 to 8105.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, 8106);
    }

    @Override
    public void onMiPatchRemoteEnd(boolean success, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, errorMsg}, this, changeQuickRedirect, false, 218,
                new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Remote stage: 8106 at start, then 8107 or 8108.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, success ? 8107 : 8108);
    }

    @Override
    public void onPatchRequestStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 219, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // 8109 opens the request block.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, 8109);
    }

    @Override
    public void onPatchRequestEnd(boolean success, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, errorMsg}, this, changeQuickRedirect, false, 220,
                new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request stage: 8109 at start, then 8110 or 8111.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, success ? 8110 : 8111);
    }

    @Override
    public void onPatchDownloadStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 221, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // 8112 opens the download block.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, 8112);
    }

    @Override
    public void onPatchDownloadEnd(boolean success, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, errorMsg}, this, changeQuickRedirect, false, 222,
                new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            // On return here the stage's end is not reported, even though its start may have been.
            return;
        }
        // Download stage: 8112 at start, then 8113 or 8114.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, success ? 8113 : 8114);
    }

    @Override
    public void onPatchFileStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 223, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // 8115 opens the last block, which ends at 8117.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, 8115);
    }

    @Override
    public void onPatchFileEnd(boolean success, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, errorMsg}, this, changeQuickRedirect, false, 224,
                new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            // Each end code is the stage's start code plus 1 for success or plus 2 for failure,
            // e.g. a failed file stage gives 8115 + 2 = 8117.
            return;
        }
        // File stage: 8115 at start, then 8116 or 8117.
        AdcReporter.getInstance().reportWithType(ReportType.UPDATE, success ? 8116 : 8117);
    }
};
