/*
 * Wraps Android Base64 with the URL-safe alphabet, and each method first returns
 * PatchProxy.proxy's result when it reports isSupported. base64Encode also turns each '=' padding
 * character into '.', so two padding characters become "..".
 */
package com.xiaomi.adc;

import android.util.Base64;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public final class Base64Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
	 * 字节数组的base64编码
	 */
	public static String base64Encode(byte[] cnonce){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cnonce}, null, changeQuickRedirect, true, 436, new Class[]{byte[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

		// NO_WRAP keeps the output on a single line with no trailing newline, before the padding
		// is replaced.
		return Base64.encodeToString(cnonce, Base64.NO_WRAP | Base64.URL_SAFE).replaceAll("=", ".");
	}

	public static byte[] base64Decode(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 437, new Class[]{String.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }

		return Base64.decode(s, Base64.URL_SAFE);
	}
}
