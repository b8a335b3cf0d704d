package lib.account.passport.ui.auth

import app.account.session.AuthCredential
import com.xiaomi.accountsdk.account.data.RegisterUserInfo

/**
 * An SMS ticket credential with the user info of the phone's account, for signing in to it
 * (register = false) or registering it (register = true).
 */
class UserInfoAuthCredential(
    authCredential: AuthCredential,
    val userInfo: RegisterUserInfo,
    val register: Boolean
) : AuthCredential(authCredential.phone, authCredential.ticket, authCredential.sid)
