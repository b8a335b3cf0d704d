// Replacement for the vendor's hot-patch hooks (see ChangeQuickRedirect): every hook reports that
// no patch handles the call, so the SDK method's own body always runs.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] params, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
