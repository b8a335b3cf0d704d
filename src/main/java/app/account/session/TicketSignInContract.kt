/*
 * Pairs the ticket sign-in page with the calls it makes on its presenter. The callback side signs
 * in or signs up with a ticket, user-info credential or register info. The view side reports each
 * outcome: success, errors, captcha, and cases needing more input.
 */
package app.account.session

import com.xiaomi.accountsdk.account.data.AccountInfo
import com.xiaomi.accountsdk.account.data.RegisterUserInfo
import com.xiaomi.passport.ui.internal.NeedBindSnsException
import com.xiaomi.passport.ui.internal.PhoneWrapper
import lib.account.passport.ui.auth.UserInfoAuthCredential
import java.io.IOException

/**
 * The sign-in with an SMS ticket: the page (view) and what it asks of its presenter (callback).
 */
interface TicketSignInContract {
    interface TicketSignInCallback {
        fun signInWithTicket(phone: PhoneWrapper, ticket: String)
        fun signInWithUserInfoCredential(authCredential: UserInfoAuthCredential)
        /**
         * Takes the same AuthCredential and RegisterUserInfo pair that onPhoneRecycled receives,
         * as does signInWithRegisterInfo.
         */
        fun signUpWithRegisterInfo(authCredential: AuthCredential, userInfo: RegisterUserInfo)
        fun signInWithRegisterInfo(authCredential: AuthCredential, userInfo: RegisterUserInfo)
        /**
         * Unlike SmsSignIn.Presenter, there are no defaults here, so callers pass null for an
         * absent captcha or token.
         */
        fun sendTicket(phone: PhoneWrapper, captchaCode: CaptchaCode?, verificationCode: VerificationToken?)
    }

    interface TicketSignInView {
        fun showProgress()
        fun dismissProgress()
        fun loginSuccess(accountInfo: AccountInfo)
        fun showInvalidVerifyCode()
        fun showNetworkError(e: IOException)
        fun showNotification(notificationUrl: String?)
        fun onNeedBindSns(e: NeedBindSnsException)
        fun showErrorMessage(resId: Int)
        fun onPhoneRecycled(authCredential: AuthCredential, userInfo: RegisterUserInfo)
        fun onNeedSetPassword(authCredential: AuthCredential)
        /**
         * noticeResId is a string resource to show with the refused password.
         */
        fun onSetPasswordIllegal(authCredential: AuthCredential, noticeResId: Int)
        fun showUnknownError(e: Throwable)
        fun onTicketSent()
        fun onSendTicketFailed()
        fun showCaptcha(captcha: WebPageContent, phone: PhoneWrapper)
    }
}
