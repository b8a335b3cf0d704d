// Stand-in for the vendor account SDK (not served): a signed-in account as the account service
// returns it: the user id (mid), the pass token and a service token for one service id.
package com.xiaomi.accountsdk.account.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {
    public final String userId;
    public final String passToken;
    public final String serviceId;
    public final String serviceToken;

    public AccountInfo(String userId, String passToken, String serviceId, String serviceToken) {
        this.userId = userId;
        this.passToken = passToken;
        this.serviceId = serviceId;
        this.serviceToken = serviceToken;
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source.readString(), source.readString(), source.readString(),
                    source.readString());
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(passToken);
        dest.writeString(serviceId);
        dest.writeString(serviceToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
