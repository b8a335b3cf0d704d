package app.account.session

import com.xiaomi.passport.ui.internal.PhoneWrapper

/**
 * A phone and the SMS ticket sent to it, for the phone SMS provider and the service sid.
 */
open class AuthCredential(
    val phone: PhoneWrapper,
    val ticket: String,
    sid: String
) : AbstractLoginCredential("PHONE_SMS_AUTH_PROVIDER", sid)
