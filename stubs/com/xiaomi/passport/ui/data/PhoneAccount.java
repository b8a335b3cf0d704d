// Stand-in for the vendor passport UI SDK (not served): an account offered for a phone in the
// device (its activator phone info, the account's user name if it has one, whether the phone is
// registered yet).
package com.xiaomi.passport.ui.data;

import android.text.TextUtils;

import com.xiaomi.accountsdk.account.data.ActivatorPhoneInfo;

public class PhoneAccount {
    public final ActivatorPhoneInfo activatorPhoneInfo;
    public final String userName;
    private final boolean registered;
    private final boolean commonSimAvatar;

    public PhoneAccount(ActivatorPhoneInfo activatorPhoneInfo, String userName, boolean registered,
                        boolean commonSimAvatar) {
        this.activatorPhoneInfo = activatorPhoneInfo;
        this.userName = userName;
        this.registered = registered;
        this.commonSimAvatar = commonSimAvatar;
    }

    /** True when the SIM slot is unknown, so no numbered SIM avatar fits. */
    public boolean useCommonSimAvatar() {
        return commonSimAvatar;
    }

    public boolean hasDefaultUserName() {
        return TextUtils.isEmpty(userName);
    }

    public boolean isRegistered() {
        return registered;
    }
}
