// Stand-in for the vendor passport UI SDK's repository (not served): the calls the sign-in
// presenters make go to the account service stand-in (standin.AccountSide): it signs in by SMS
// ticket only, so a phone's auth method is SMS, tickets are sent to the phone and checked at
// sign-in. Password, SNS, captcha and registration pages are not served by the stand-in and
// fail with an IOException.
package com.xiaomi.passport.ui.internal

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.graphics.Bitmap
import app.account.session.AuthCredential
import app.account.session.CaptchaCode
import app.account.session.PassportRepository
import app.account.session.PasswordCredential
import app.account.session.RegisterCredential
import app.account.session.ServiceTokenCredential
import app.account.session.SmsCredential
import app.account.session.VerificationToken
import app.account.session.WebPageContent
import com.xiaomi.accountsdk.account.data.AccountInfo
import com.xiaomi.accountsdk.account.data.ActivatorPhoneInfo
import com.xiaomi.accountsdk.account.data.RegisterUserInfo
import com.xiaomi.accountsdk.account.exception.InvalidPhoneNumException
import com.xiaomi.accountsdk.account.exception.InvalidVerifyCodeException
import standin.AccountSide
import java.io.IOException

class PassportRepoImpl : PassportRepository {

    override fun findSystemAccount(context: Context): Account? =
        AccountManager.get(context).getAccountsByType("com.xiaomi").firstOrNull()

    override fun queryPhoneAuthMethod(phone: PhoneWrapper): Source<PhoneAuthMethod> =
        Source { checkPhone(phone); PhoneAuthMethod.SMS }

    override fun loginWithCredential(credential: PasswordCredential): Source<AccountInfo> = notServed()

    override fun loginWithAuthCredential(authCredential: AuthCredential): AccountInfo {
        val mid = AccountSide.signInByTicket(checkPhone(authCredential.phone), authCredential.ticket)
            ?: throw InvalidVerifyCodeException("ticket not valid")
        return AccountInfo(mid, null, authCredential.sid, AccountSide.issueServiceToken(mid, authCredential.sid))
    }

    override fun loadCaptchaImage(url: String?): Source<Bitmap> = notServed()

    override fun loginWithServiceToken(credential: ServiceTokenCredential): Source<AccountInfo> = notServed()

    override fun sendPhoneTicket(
        authCredential: PhoneWrapper, captchaCode: CaptchaCode?, verificationCode: VerificationToken?
    ): Source<String> = Source {
        val phone = checkPhone(authCredential)
        AccountSide.sendPhoneTicket(phone)
        phone
    }

    /** No SIM activator here, so no phone is known to it. */
    override fun queryActivatorPhones(
        context: Context, sid: String, queryDisplayPhoneNumber: Boolean
    ): Source<List<ActivatorPhoneInfo>> = Source { emptyList<ActivatorPhoneInfo>() }

    override fun verifyAuthCredential(authCredential: AuthCredential): AccountInfo =
        loginWithAuthCredential(authCredential)

    override fun registerUser(authCredential: RegisterCredential): RegisterUserInfo =
        throw IOException("registration is not served by the account stand-in")

    override fun fetchWebPage(url: String): Source<WebPageContent> = notServed()

    override fun loginWithSms(credential: SmsCredential): Source<AccountInfo> = notServed()

    private fun checkPhone(phone: PhoneWrapper): String =
        phone.phone?.takeIf { it.isNotBlank() } ?: throw InvalidPhoneNumException("empty phone")

    private fun <T> notServed(): Source<T> =
        Source { throw IOException("not served by the account stand-in") }
}
