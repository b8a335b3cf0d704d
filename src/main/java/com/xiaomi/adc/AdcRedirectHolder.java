/*
 * Holds a single static ChangeQuickRedirect field and nothing else.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

public final class AdcRedirectHolder {
	public static ChangeQuickRedirect changeQuickRedirect;

}
