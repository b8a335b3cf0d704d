// Stand-in for the vendor account SDK (not served): a parcelable of its sign-in API; it carries no
// fields, as nothing in the app reads or fills one.
package com.xiaomi.accountsdk.account.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MiLoginResult implements Parcelable {
    public static final Creator<MiLoginResult> CREATOR = new Creator<MiLoginResult>() {
        @Override
        public MiLoginResult createFromParcel(Parcel source) {
            return new MiLoginResult();
        }

        @Override
        public MiLoginResult[] newArray(int size) {
            return new MiLoginResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
