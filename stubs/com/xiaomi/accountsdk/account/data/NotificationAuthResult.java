// Stand-in for the vendor account SDK (not served): a parcelable of its sign-in API; it carries no
// fields, as nothing in the app reads or fills one.
package com.xiaomi.accountsdk.account.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationAuthResult implements Parcelable {
    public static final Creator<NotificationAuthResult> CREATOR = new Creator<NotificationAuthResult>() {
        @Override
        public NotificationAuthResult createFromParcel(Parcel source) {
            return new NotificationAuthResult();
        }

        @Override
        public NotificationAuthResult[] newArray(int size) {
            return new NotificationAuthResult[size];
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
