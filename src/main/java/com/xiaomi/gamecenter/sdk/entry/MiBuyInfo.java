package com.xiaomi.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the game asks the pay SDK to charge: its own order id and the amount in yuan. It travels to
 * MiAdcContainerActivity as the "buyInfo" extra.
 */
public class MiBuyInfo implements Parcelable {
    public String cpOrderId;
    public int amount;

    public MiBuyInfo() {
    }

    protected MiBuyInfo(Parcel in) {
        cpOrderId = in.readString();
        amount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpOrderId);
        dest.writeInt(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MiBuyInfo> CREATOR = new Creator<MiBuyInfo>() {
        @Override
        public MiBuyInfo createFromParcel(Parcel in) {
            return new MiBuyInfo(in);
        }

        @Override
        public MiBuyInfo[] newArray(int size) {
            return new MiBuyInfo[size];
        }
    };
}
