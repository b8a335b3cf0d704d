/*
 * Contract between the SMS sign-in page and its presenter. The presenter sends tickets and checks
 * how a phone can sign in. The view shows the outcomes, such as a captcha page or errors.
 */
package app.account.session

import com.xiaomi.passport.ui.internal.PhoneWrapper
import java.io.IOException

/**
 * The phone SMS sign-in page: its view and its presenter.
 */
interface SmsSignIn {
    interface View {
        fun showLoading()
        fun hideLoading()
        fun onTicketSent(phone: PhoneWrapper)
        fun showCaptcha(captcha: WebPageContent, phone: PhoneWrapper)
        fun showNetworkError(e: IOException)
        fun showError(resId: Int)
        fun onTokenExpired()
        fun showUnknownError(e: Throwable)
        fun showPasswordSignIn(phone: String)
    }

    interface Presenter {
        /**
         * Both extras default to null, so a first send passes only the phone.
         */
        fun sendTicket(phone: PhoneWrapper, captcha: CaptchaCode? = null, code: VerificationToken? = null)
        fun checkPhoneAuthMethod(phoneWrapper: PhoneWrapper?)
    }
}
