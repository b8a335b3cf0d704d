// Stand-in for the vendor account SDK (not served): a parcelable of its sign-in API; it carries no
// fields, as nothing in the app reads or fills one.
package com.xiaomi.accountsdk.account.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PasswordLoginParams implements Parcelable {
    public static final Creator<PasswordLoginParams> CREATOR = new Creator<PasswordLoginParams>() {
        @Override
        public PasswordLoginParams createFromParcel(Parcel source) {
            return new PasswordLoginParams();
        }

        @Override
        public PasswordLoginParams[] newArray(int size) {
            return new PasswordLoginParams[size];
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
