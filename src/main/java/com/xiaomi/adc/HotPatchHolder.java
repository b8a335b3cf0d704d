/*
 * Holds one public static ChangeQuickRedirect field that other code can assign and read.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

public final class HotPatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
