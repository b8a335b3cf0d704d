// Stand-in for the vendor account SDK (not served): a parcelable of its sign-in API; it carries no
// fields, as nothing in the app reads or fills one.
package com.xiaomi.accountsdk.account.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Step2LoginParams implements Parcelable {
    public static final Creator<Step2LoginParams> CREATOR = new Creator<Step2LoginParams>() {
        @Override
        public Step2LoginParams createFromParcel(Parcel source) {
            return new Step2LoginParams();
        }

        @Override
        public Step2LoginParams[] newArray(int size) {
            return new Step2LoginParams[size];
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
