// Replacement for the vendor's hot-patch hooks (see ChangeQuickRedirect): the patch runner. There
// is no patch here and the patch server is never asked: it reports the local stage as finding no
// patch (the provider's bundled source, none in this SDK) and the run as ending without one.
package com.xiaomi.gamecenter.sdk.robust;

public class MiPatchExecutor extends Thread {
    private final MiPatchInfoProvider provider;
    private final MiPatchCallback callback;

    public MiPatchExecutor(MiPatchInfoProvider provider, MiPatchCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onMiPatchStart();
        callback.onMiPatchLocalStart();
        String source = provider.getSourcePatch();
        callback.log("MiPatch", "local patch: " + source);
        callback.onMiPatchLocalEnd(false, "no patch");
        callback.onMiPatchEnd(false, "no patch");
    }
}
