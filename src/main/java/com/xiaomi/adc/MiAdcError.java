/*
 * Carries a payment error as an error code, a sub-code and a message, and passes it through a
 * Parcel or renders it as JSON or text. writeToParcel writes errorCode, subErrorCode and message
 * in that order, and the Parcel constructor reads them back in the same order, which CREATOR
 * relies on. The two-value constructors set the missing sub-code to 0 or the missing message to
 * the empty string.
 */
package com.xiaomi.adc;

import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MiAdcError implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by Android's Parcelable machinery: createFromParcel delegates to the Parcel
     * constructor, and newArray allocates a MiAdcError array of the requested size. Each method
     * returns early with the proxy result when its check reports isSupported.
     */
    public static final Creator<MiAdcError> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 205, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // A second, typed proxy check runs before the fallback to the Parcel constructor.
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 203, new Class[]{Parcel.class}, MiAdcError.class);
            if (typedResult.isSupported) {
                return (MiAdcError) typedResult.result;
            } else {
                return new MiAdcError(parcel);
            }
        }

        @Override
        public final Object[] newArray(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 204, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            return new MiAdcError[i];
        }
    };
    /**
     * All three fields are final, so an error is fixed once constructed and may be shared across
     * threads and listeners.
     */
    public final int errorCode;
    public final String message;
    public final int subErrorCode;

    @Override
    public int describeContents() {
        return 0;
    }

    public MiAdcError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.subErrorCode = 0;
        this.message = message;
    }

    public MiAdcError(int errorCode, int subErrorCode, String message) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.message = message;
    }

    public MiAdcError(int errorCode, int subErrorCode) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.message = "";
    }

    /**
     * Produces an object with keys errorCode, subErrorCode and message; (103010, 0, "x") gives
     * errorCode 103010, subErrorCode 0, message "x". A null message leaves out the message key,
     * since JSONObject.put with null removes it. On JSONException the keys added so far are still
     * returned.
     */
    public String toJsonStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 200, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("errorCode", this.errorCode);
            jo.put("subErrorCode", this.subErrorCode);
            jo.put("message", this.message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 202, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: MiAdcError{errorCode=4509, subErrorCode='0', message='mi oauth login
        // canceled'}; the sub-code is printed inside quotes.
        return "MiAdcError{errorCode=" + this.errorCode + ", subErrorCode='" + this.subErrorCode + '\'' + ", message='" + this.message + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 201, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The write order must match the read order in MiAdcError(Parcel), or fields would
            // come back swapped.
            dest.writeInt(this.errorCode);
            dest.writeInt(this.subErrorCode);
            dest.writeString(this.message);
        }
    }

    /**
     * Reads errorCode, subErrorCode, message in the order writeToParcel wrote them; a null message
     * written there comes back null.
     */
    public MiAdcError(Parcel in) {
        this.errorCode = in.readInt();
        this.subErrorCode = in.readInt();
        this.message = in.readString();
    }
}
