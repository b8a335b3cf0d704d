// Stand-in for the vendor passport UI SDK (not served): the phone SMS sign-in provider
// (PHONE_SMS_AUTH_PROVIDER): a phone and the SMS ticket sent to it sign in through the
// repository.
package com.xiaomi.passport.ui.internal

import android.content.Context
import app.account.session.AuthCredential
import app.account.session.LoginCredential
import com.xiaomi.accountsdk.account.data.AccountInfo

class PhoneSmsAuthProvider : AuthProvider("PHONE_SMS_AUTH_PROVIDER") {
    override fun signIn(context: Context, credential: LoginCredential): Source<AccountInfo> =
        Source { PassportRepoImpl().loginWithAuthCredential(credential as AuthCredential) }
}
