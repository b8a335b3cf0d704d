/*
 * Declares the account operations a passport flow relies on: finding the system account, querying
 * a phone's auth method, logging in by password, service token, SMS or auth credential, sending
 * phone tickets, loading captcha images and web pages, and registering users. Eight calls return
 * their result wrapped in Source. findSystemAccount, loginWithAuthCredential, verifyAuthCredential
 * and registerUser return their value directly.
 */
package app.account.session

import android.accounts.Account
import android.content.Context
import android.graphics.Bitmap
import com.xiaomi.accountsdk.account.data.AccountInfo
import com.xiaomi.accountsdk.account.data.ActivatorPhoneInfo
import com.xiaomi.accountsdk.account.data.RegisterUserInfo
import com.xiaomi.passport.ui.internal.PhoneAuthMethod
import com.xiaomi.passport.ui.internal.PhoneWrapper
import com.xiaomi.passport.ui.internal.Source

interface PassportRepository {

    /**
     * The result is nullable, so callers must handle the case where no account is found.
     */
    fun findSystemAccount(context: Context): Account?


    /**
     * @param phone materials from user input
     */
    fun queryPhoneAuthMethod(phone: PhoneWrapper): Source<PhoneAuthMethod>

    fun loginWithCredential(credential: PasswordCredential): Source<AccountInfo>

    fun loginWithAuthCredential(authCredential: AuthCredential): AccountInfo
    
    fun loadCaptchaImage(url: String?): Source<Bitmap>

    fun loginWithServiceToken(credential: ServiceTokenCredential): Source<AccountInfo>

    /**
     * Both codes default to null, so a caller may pass only the phone.
     */
    fun sendPhoneTicket(
        authCredential: PhoneWrapper, captchaCode: CaptchaCode? = null, verificationCode: VerificationToken? = null
    ): Source<String>

    fun queryActivatorPhones(
        context: Context,
        sid: String,
        queryDisplayPhoneNumber: Boolean
    ): Source<List<ActivatorPhoneInfo>>

    fun verifyAuthCredential(authCredential: AuthCredential): AccountInfo

    fun registerUser(authCredential: RegisterCredential): RegisterUserInfo

    fun fetchWebPage(url: String): Source<WebPageContent>

    fun loginWithSms(credential: SmsCredential): Source<AccountInfo>
}
