// Replacement for the vendor's hot-patch hooks (see ChangeQuickRedirect): what a hook answers.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported = false;
    public Object result;
}
