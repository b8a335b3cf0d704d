/*
 * Signs a phone number in with an SMS ticket and maps each result to a view call plus an analytics
 * event. A ticket or registration info becomes an AuthCredential, which the auth provider looked
 * up by name uses to sign in and store the account. The four sign-in entry points all funnel into
 * signInWithAuthCredential, so they share one progress and error path. Requesting a new ticket
 * goes through the repository instead and has its own exception mapping. The sid given at
 * construction is attached to every credential built from a ticket.
 */
package com.xiaomi.passport.ui.internal

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import app.account.session.AuthCredential
import lib.account.passport.ui.auth.UserInfoAuthCredential
import app.account.session.AuthProviderFactory
import app.account.session.CaptchaCode
import app.account.session.PassportRepository
import app.account.session.TicketSignInContract.TicketSignInCallback
import app.account.session.TicketSignInContract.TicketSignInView
import app.account.session.VerificationToken

import com.xiaomi.accountsdk.account.data.RegisterUserInfo
import com.xiaomi.accountsdk.account.exception.InvalidPhoneNumException
import com.xiaomi.accountsdk.account.exception.InvalidVerifyCodeException
import com.xiaomi.accountsdk.account.exception.NeedNotificationException
import com.xiaomi.accountsdk.account.exception.ReachLimitException
import com.xiaomi.accountsdk.account.exception.TokenExpiredException
import com.xiaomi.accountsdk.account.exception.UserRestrictedException

import com.xiaomi.passport.ui.R

import app.sdk.common.log.AccountLogger
import app.sdk.passport.core.Analytics

import java.io.IOException

class PhTicketSignInPresenter(
    val context: Context,
    val sid: String,
    val view: TicketSignInView,
    val name: String = "PHONE_SMS_AUTH_PROVIDER"
) : TicketSignInCallback {

    private val logTag = "PhTicketSignIn"
    /**
     * Resolved once, when the presenter is constructed, from name; by default that is the phone
     * SMS provider.
     */
    val authProvider = AuthProviderFactory.instance.getProvider(name)
    /**
     * This is a var, so assigning another PassportRepository changes where sendTicket sends its
     * requests; the sign-in paths never use it.
     */
    var repository: PassportRepository = PassportRepoImpl()

    override fun signInWithTicket(phone: PhoneWrapper, ticket: String) {
        // An empty ticket is reported as an invalid verify code and never reaches the provider, so
        // no progress indicator is shown for it.
        if (TextUtils.isEmpty(ticket)) {
            view.showInvalidVerifyCode()
        } else {
            signInWithAuthCredential(createAuthCredential(phone, ticket))
        }
    }

    override fun signInWithUserInfoCredential(authCredential: UserInfoAuthCredential) {
        signInWithAuthCredential(authCredential)
    }

    override fun signUpWithRegisterInfo(authCredential: AuthCredential, userInfo: RegisterUserInfo) {
        // The third argument is true on this sign-up path; the otherwise identical
        // signInWithRegisterInfo passes false.
        signInWithAuthCredential(UserInfoAuthCredential(authCredential, userInfo, true))
    }

    override fun signInWithRegisterInfo(authCredential: AuthCredential, userInfo: RegisterUserInfo) {
        signInWithAuthCredential(UserInfoAuthCredential(authCredential, userInfo, false))
    }

    /**
     * Progress is shown before the asynchronous call, and both callbacks dismiss it before any
     * other view call, so every outcome clears the indicator exactly once.
     */
    private fun signInWithAuthCredential(authCredential: AuthCredential) {
        view.showProgress()
        Analytics.trackEvent("sms_click_next_after_get_ticket")
        authProvider!!.signInAndStoreAccount(context, authCredential).get({
            view.dismissProgress();
            view.loginSuccess(it);
            Analytics.trackEvent("sms_ticket_login_success");
        }, {
            view.dismissProgress();
            // Branches are tested top to bottom and the first match wins; any throwable not listed
            // falls to the else branch, which logs it and shows a generic error.
            when (it) {
                is IOException -> {
                    Analytics.trackEvent("sms_ticket_login_io_exception");
                    AccountLogger.d(logTag, "", it);
                    view.showNetworkError(it);
                }
                is NeedNotificationException -> {
                    Analytics.trackEvent("sms_ticket_login_need_notification_exception");
                    // Only the notification URL carried by the exception is passed on; no other
                    // fields are used.
                    view.showNotification(it.notificationUrl);
                }
                is NeedBindSnsException -> {
                    // This is the only failure branch that records no analytics event.
                    view.onNeedBindSns(it)
                }
                is InvalidVerifyCodeException -> {
                    Analytics.trackEvent("sms_ticket_login_invalid_verifycode_exception");
                    view.showInvalidVerifyCode()
                }
                is InvalidPhoneNumException -> {
                    Analytics.trackEvent("sms_ticket_login_invalid_phonenum_exception");
                    view.showErrorMessage(R.string.passport_error_phone_error)
                }
                is PhoneRecycleException -> {
                    Analytics.trackEvent("sms_ticket_login_phone_recycle_exception");
                    // The credential and register info carried by the exception are handed to the
                    // view unchanged.
                    view.onPhoneRecycled(it.authCredential, it.userInfo)
                }
                is UserRestrictedException -> {
                    Analytics.trackEvent("sms_ticket_login_user_restricted_exception");
                    view.showErrorMessage(R.string.phone_bind_too_many)
                }
                is TokenExpiredException -> {
                    Analytics.trackEvent("sms_ticket_login_token_expired_exception");
                    // Token expiry is shown as a short toast through the context rather than
                    // through a view method; the view gets only the dismissProgress call made
                    // above.
                    Toast.makeText(context, R.string.passport_activate_token_expired, Toast.LENGTH_SHORT).show()
                }
                is NeedSetPswException -> {
                    Analytics.trackEvent("sms_ticket_login_need_set_psw_exception");
                    view.onNeedSetPassword(it.authCredential)
                }
                is SetPswIllegalException -> {
                    Analytics.trackEvent("sms_ticket_login_set_psw_illegal_exception");
                    view.onSetPasswordIllegal(it.authCredential, R.string.passport_password_req_notice)
                }
                else -> {
                    Analytics.trackEvent("sms_ticket_login_unknow_error");
                    AccountLogger.d(logTag, "", it);
                    view.showUnknownError(it)
                }
            }
        })
    }

    /**
     * For example, createAuthCredential(phone, "123456") yields AuthCredential(phone, "123456",
     * sid), using the sid fixed at construction.
     */
    fun createAuthCredential(phone: PhoneWrapper, ticket: String): AuthCredential {
        return AuthCredential(phone, ticket, sid)
    }

    /**
     * captchaCode and verificationCode may be null and are passed to the repository exactly as
     * received.
     */
    override fun sendTicket(phone: PhoneWrapper, captchaCode: CaptchaCode?, verificationCode: VerificationToken?) {
        Analytics.trackEvent("sms_click_regain_send_ticket")
        repository.sendPhoneTicket(phone, captchaCode, verificationCode).get({
            Analytics.trackEvent("sms_regain_send_ticket_success")
            view.onTicketSent()
        }, {
            // onSendTicketFailed runs first for every failure, so the view is told the send failed
            // before any specific error handling.
            view.onSendTicketFailed()
            when (it) {
                is CaptchaException -> {
                    Analytics.trackEvent("sms_regain_send_ticket_captcha_exception");
                    // The captcha from the exception is shown together with the phone the request
                    // was made for.
                    view.showCaptcha(it.captcha, phone)
                }
                is IOException -> {
                    Analytics.trackEvent("sms_regain_send_ticket_io_exception");
                    view.showNetworkError(it)
                }
                is ReachLimitException -> {
                    Analytics.trackEvent("sms_regain_send_ticket_reach_limit_exception");
                    // Hitting the send limit produces a fixed message resource; the exception's
                    // own details are not shown.
                    view.showErrorMessage(R.string.passport_send_too_many_sms)
                }
                is InvalidPhoneNumException -> {
                    Analytics.trackEvent("sms_regain_send_ticket_invalid_phonenum_exception");
                    view.showErrorMessage(R.string.passport_error_phone_error)
                }
                is TokenExpiredException -> {
                    Analytics.trackEvent("sms_regain_send_ticket_token_expired_exception");
                    Toast.makeText(context, R.string.passport_activate_token_expired, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Analytics.trackEvent("sms_regain_send_ticket_unknow_error");
                    // Unrecognised failures are logged under logTag with an empty message before
                    // the view shows them as unknown errors.
                    AccountLogger.d(logTag, "", it);
                    view.showUnknownError(it)
                }
            }
        })
    }
}
