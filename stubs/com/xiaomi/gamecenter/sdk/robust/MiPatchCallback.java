// Replacement for the vendor's hot-patch hooks (see ChangeQuickRedirect): the stages the patch
// runner reports (HotPatchReporter implements it).
package com.xiaomi.gamecenter.sdk.robust;

public interface MiPatchCallback {
    void log(String tag, String msg);

    void onMiPatchStart();

    void onMiPatchEnd(boolean success, String errorMsg);

    void onMiPatchLocalStart();

    void onMiPatchLocalEnd(boolean success, String errorMsg);

    void onMiPatchRemoteStart();

    void onMiPatchRemoteEnd(boolean success, String errorMsg);

    void onPatchRequestStart();

    void onPatchRequestEnd(boolean success, String errorMsg);

    void onPatchDownloadStart();

    void onPatchDownloadEnd(boolean success, String errorMsg);

    void onPatchFileStart();

    void onPatchFileEnd(boolean success, String errorMsg);
}
