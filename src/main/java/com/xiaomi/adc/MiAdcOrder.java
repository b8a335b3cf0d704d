/*
 * A payment order is built from a JSON string by fromJson and passed between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor handle the same seven fields in the same
 * order, and CREATOR rebuilds an instance through that constructor. Each method except
 * describeContents first asks PatchProxy about the call, and when the result reports isSupported,
 * that result replaces the body.
 */
package com.xiaomi.adc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiAdcOrder implements Parcelable {

    /**
     * 订单id
     */
    public String orderId;

    public String nonceStr;

    public String displayName;

    /**
     * 金额，单位分
     */
    public String feeValue;

    /**
     * get all available Payment
     */
    public String[] paymentList;

    public String gameName;

    public String productName;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Missing keys become empty strings through optString, not null. paymentList stays null unless
     * its key yields non-empty text. Malformed JSON at the top level or inside paymentList makes
     * the method return null, so callers must check the result.
     */
    public static MiAdcOrder fromJson(String json){
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 230, new Class[]{String.class}, MiAdcOrder.class);
        if (proxyResult.isSupported) {
            return (MiAdcOrder) proxyResult.result;
        }
        try {
            MiAdcOrder order = new MiAdcOrder();
            JSONObject object = new JSONObject(json);
            order.gameName = object.optString("gameName");
            order.orderId = object.optString("orderId");
            order.displayName = object.optString("displayName");
            order.feeValue = object.optString("feeValue");
            order.nonceStr = object.optString("nonceStr");
            order.productName = object.optString("productName");
            // optString returns the array text whether the key holds a real JSON array or a string
            // containing one, and that text is parsed again here, so a value of
            // ["WXMWEB","ALIPAY"] gives a two-element paymentList.
            String paymentListStr = object.optString("paymentList");
            if (!TextUtils.isEmpty(paymentListStr)) {
                JSONArray array = new JSONArray(paymentListStr);
                order.paymentList = new String[array.length()];
                int len = order.paymentList.length;
                for (int i = 0; i < len; i++) {
                    order.paymentList[i] = array.getString(i);
                }
            }
            return order;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 229, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The write order must match the Parcel constructor exactly, because swapping two writes
        // would put each value into the wrong field on the reading side.
        dest.writeString(this.orderId);
        dest.writeString(this.nonceStr);
        dest.writeString(this.displayName);
        dest.writeString(this.feeValue);
        // writeStringArray accepts a null array, and createStringArray then returns null, so an
        // order with no payment list survives the round trip.
        dest.writeStringArray(this.paymentList);
        dest.writeString(this.gameName);
        dest.writeString(this.productName);
    }

    public MiAdcOrder() {
    }

    public MiAdcOrder(Parcel in) {
        this.orderId = in.readString();
        this.nonceStr = in.readString();
        this.displayName = in.readString();
        this.feeValue = in.readString();
        this.paymentList = in.createStringArray();
        this.gameName = in.readString();
        this.productName = in.readString();
    }

    public static final Creator<MiAdcOrder> CREATOR = new Creator<MiAdcOrder>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final MiAdcOrder createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 233, new Class[]{Parcel.class}, Object.class);
            if (proxyResult.isSupported) {
                return (MiAdcOrder) proxyResult.result;
            }
            // A second PatchProxy check, this one for the construction step, runs before the
            // method falls back to the Parcel constructor.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 231, new Class[]{Parcel.class}, MiAdcOrder.class);
            return proxy.isSupported ? (MiAdcOrder) proxy.result : new MiAdcOrder(source);
        }

        @Override
        public final MiAdcOrder[] newArray(int size) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 232, new Class[]{Integer.TYPE}, Object[].class);
            return proxyResult.isSupported ? (MiAdcOrder[]) proxyResult.result : new MiAdcOrder[size];
        }
    };
}
