// Replacement for the vendor's hot-patch hooks (a repackaged Robust runtime, not served): the
// patch slot type that every SDK class declares. No patch is ever loaded here, so no class gets one.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
