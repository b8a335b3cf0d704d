/*
 * Carries either a value or a MiAdcError; the constructor used decides which field is set, and
 * hasError looks only at error.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class AdcResult<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MiAdcError error;
    public T data;

    public AdcResult(T data) {
        this.data = data;
    }

    public AdcResult(MiAdcError error) {
        this.error = error;
    }

    /**
     * A result built with data has a null error, so this is false even when data is null.
     */
    public final boolean hasError() {
        return error != null;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 343, new Class[0],
                String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "Result{" +
                "error=" + error +
                ",\n data=" + data +
                '}';
    }
}
