/*
 * Base for sign-in providers: subclasses implement signIn, and signInAndStoreAccount wraps its
 * result in two map steps. The first saves the account through AccountManagerHelper. The second
 * asks SNSAuthProvider whether a bind is pending and, if so, throws NeedBindSnsException instead
 * of returning the account.
 */
package com.xiaomi.passport.ui.internal

import android.content.Context
import android.text.TextUtils
import app.account.login.store.AccountManagerHelper
import app.account.session.LoginCredential
import com.xiaomi.accountsdk.account.data.AccountInfo

abstract class AuthProvider(open val name: String) {

    private fun storeAccount(context: Context, accountInfo: AccountInfo?) {
        // The account is saved only when userId is non-empty. A null accountInfo also skips saving.
        if (!TextUtils.isEmpty(accountInfo?.userId)) {
            AccountManagerHelper.addOrUpdateAccountManager(context, accountInfo)
        }
    }

    abstract fun signIn(context: Context, credential: LoginCredential): Source<AccountInfo>

    /**
     * The account is stored before the bind check, so it is saved even when the bind exception
     * follows.
     */
    open fun signInAndStoreAccount(context: Context, credential: LoginCredential) =
        signIn(context, credential)
            .map {
                storeAccount(context, it)
                it
            }
            .map {
                SNSAuthProvider.run {
                    if (needsBind()) {
                        val authLoginParams = getBindParameter()!!
                        // The bind parameter is cleared before throwing, so the next sign-in does
                        // not see the same pending bind.
                        clearBindParameter()
                        throw NeedBindSnsException(authLoginParams)
                    }
                    it
                }
            }
}
