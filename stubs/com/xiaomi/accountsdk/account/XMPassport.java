// Stand-in for the vendor account SDK's API calls (not served): each call goes to the account
// service stand-in (standin.AccountSide) instead of the passport servers.
package com.xiaomi.accountsdk.account;

import com.xiaomi.accountsdk.account.data.AccountInfo;
import com.xiaomi.accountsdk.account.data.ActivatorPhoneInfo;
import com.xiaomi.accountsdk.account.data.PhoneTicketLoginParams;
import com.xiaomi.accountsdk.account.data.PhoneTokenRegisterParams;
import com.xiaomi.accountsdk.account.exception.InvalidPhoneNumException;
import com.xiaomi.accountsdk.account.exception.InvalidVerifyCodeException;

import standin.AccountSide;

public final class XMPassport {
    private XMPassport() {
    }

    /** Signs in with the SMS ticket sent to the activator phone. */
    public static AccountInfo loginByPhoneTicket(PhoneTicketLoginParams params)
            throws InvalidPhoneNumException, InvalidVerifyCodeException {
        return signIn(params.activatorPhoneInfo, params.ticket);
    }

    /** Registers (here: signs in) the account of the activator phone with the token sent to it. */
    public static AccountInfo registerByPhoneToken(PhoneTokenRegisterParams params)
            throws InvalidPhoneNumException, InvalidVerifyCodeException {
        return signIn(params.activatorPhoneInfo, params.token);
    }

    private static AccountInfo signIn(ActivatorPhoneInfo phoneInfo, String ticket)
            throws InvalidPhoneNumException, InvalidVerifyCodeException {
        if (phoneInfo == null || phoneInfo.phone == null) {
            throw new InvalidPhoneNumException("no phone");
        }
        String mid = AccountSide.signInByTicket(phoneInfo.phone, ticket);
        if (mid == null) {
            throw new InvalidVerifyCodeException("ticket not valid for " + phoneInfo.phone);
        }
        return new AccountInfo(mid, null, null, null);
    }
}
