/*
 * Runs the phone sign-in flow. It asks the repository how a phone number should authenticate, then
 * either requests an SMS ticket or sends the view to password sign-in. Once a ticket exists, it
 * packages it into a credential. Each repository call shows loading and records an analytics
 * event, then hands success and failure callbacks to the result's get. Failures are matched by
 * exception type to a view message or action. Unmatched errors are logged and shown as unknown.
 */
package com.xiaomi.passport.ui.internal

import android.content.Context
import android.widget.Toast
import app.sdk.common.log.AccountLogger
import app.sdk.passport.core.Analytics
import app.analytics.events.MetricsTracker
import app.account.session.AuthCredential
import app.account.session.AuthProviderFactory
import app.account.session.CaptchaCode
import app.account.session.PassportRepository
import app.account.session.SmsSignIn
import app.account.session.VerificationToken
import com.xiaomi.accountsdk.account.exception.InvalidPhoneNumException
import com.xiaomi.accountsdk.account.exception.ReachLimitException
import com.xiaomi.accountsdk.account.exception.TokenExpiredException
import com.xiaomi.passport.ui.R
import java.io.IOException

class PhAuthPresenter(
    val context: Context,
    val sid: String,
    val view: SmsSignIn.View,
    // provider used when no explicit name is given
    val name: String = "PHONE_SMS_AUTH_PROVIDER"
) : SmsSignIn.Presenter {

    private val logTag = "PhTicketSignIn"

    /**
     * Looked up once, at construction, by the provider name. The type allows null when the factory
     * returns nothing for that name.
     */
    val authProvider: AuthProvider? = AuthProviderFactory.instance.getProvider(name)
    /**
     * Mutable so a different repository can be assigned before any call. It defaults to
     * PassportRepoImpl.
     */
    var repository: PassportRepository = PassportRepoImpl()

    /**
     * The captcha and verification code go to the repository exactly as given. This lets the view
     * call again after a captcha challenge with the answer filled in.
     */
    override fun sendTicket(phone: PhoneWrapper, captcha: CaptchaCode?, code: VerificationToken?) {
        view.showLoading()
        Analytics.trackEvent("sms_send_ticket")
        repository.sendPhoneTicket(
            phone, captcha, code
        ).get(
            {
                Analytics.trackEvent("sms_send_ticket_success")
                view.hideLoading()
                view.onTicketSent(phone)
                AccountLogger.info(logTag, "sendTicket success")
            },
            {
                // Loading is hidden before the type match, so every failure branch leaves the view
                // unblocked.
                view.hideLoading()
                when (it) {
                    is CaptchaException -> {
                        Analytics.trackEvent("sms_send_ticket_captcha_exception")
                        AccountLogger.info(logTag, "CaptchaException")
                        // The exception carries the captcha to display. The phone is passed back
                        // so the view can resend with the same number.
                        view.showCaptcha(it.captcha, phone)
                    }
                    is IOException -> {
                        Analytics.trackEvent("sms_send_ticket_io_exception")
                        view.showNetworkError(it)
                    }
                    is ReachLimitException -> {
                        Analytics.trackEvent("sms_send_ticket_reachlimit_exception")
                        view.showError(R.string.passport_send_too_many_sms)
                    }
                    is InvalidPhoneNumException -> {
                        Analytics.trackEvent("sms_send_ticket_invalid_phonenum_exception")
                        view.showError(R.string.passport_error_phone_error)
                    }
                    is TokenExpiredException -> {
                        Analytics.trackEvent("sms_send_ticket_tokenexpired_exception")
                        // Token expiry is the only branch that raises a toast straight from the
                        // presenter's context. It then lets the view react through onTokenExpired.
                        Toast.makeText(
                            context,
                            R.string.passport_activate_token_expired,
                            Toast.LENGTH_SHORT
                        ).show()
                        view.onTokenExpired()
                    }
                    else -> {
                        Analytics.trackEvent("sms_send_ticket_unknow_error")
                        // Any exception not matched above is logged with an empty message plus the
                        // throwable itself.
                        AccountLogger.error(logTag, "", it)
                        view.showUnknownError(it)
                    }
                }
            }
        )
    }

    override fun checkPhoneAuthMethod(phoneWrapper: PhoneWrapper?) {
        // A null wrapper is rejected at once with the phone error. No loading indicator appears
        // and the repository is not called.
        if (phoneWrapper == null) {
            view.showError(R.string.passport_error_phone_error)
            return
        }
        view.showLoading()
        Analytics.trackEvent("sms_get_phone_authmethod")
        repository.queryPhoneAuthMethod(phoneWrapper).get(
            {
                Analytics.trackEvent("sms_get_phone_authmethod_success")
                view.hideLoading()
                when (it) {
                    PhoneAuthMethod.SMS -> {
                        Analytics.trackEvent("sms_get_phone_authmethod_sms")
                        // The SMS answer chains directly into sendTicket, which shows loading
                        // again. The phone_get_sms metric is recorded right after the request
                        // starts, not when it succeeds.
                        sendTicket(phoneWrapper)
                        MetricsTracker.track("phone_get_sms")
                    }
                    PhoneAuthMethod.PSW -> {
                        Analytics.trackEvent("sms_get_phone_authmethod_psw")
                        // The password path asserts that the wrapper's phone is non-null.
                        view.showPasswordSignIn(phoneWrapper.phone!!)
                    }
                }
            },
            {
                view.hideLoading()
                when (it) {
                    is IOException -> {
                        Analytics.trackEvent("sms_get_phone_authmethod_io_exception")
                        view.showNetworkError(it)
                    }
                    is InvalidPhoneNumException -> {
                        Analytics.trackEvent("sms_get_phone_authmethod_invalid_phonenum_exception")
                        view.showError(R.string.passport_error_phone_error)
                    }
                    else -> {
                        Analytics.trackEvent("sms_get_phone_authmethod_unknow_error")
                        AccountLogger.error(logTag, "", it)
                        view.showUnknownError(it)
                    }
                }
            }
        )
    }

    /**
     * No network call happens here. The credential just combines the phone, the received ticket
     * and the presenter's sid.
     */
    fun createSignInRequest(
        phoneWrapper: PhoneWrapper,
        ticket: String
    ): AuthCredential = AuthCredential(phoneWrapper, ticket, sid)

}
