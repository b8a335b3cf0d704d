// Stand-in for the vendor passport UI SDK (not served): the sign-in outcomes the UI must handle
// (an SNS account waiting to be bound, a password to set, a password that breaks the rules).
package com.xiaomi.passport.ui.internal

import app.account.session.AuthCredential

open class PassportUIException : Exception()

class NeedBindSnsException(val snsBindParams: String) : PassportUIException()

class NeedSetPswException(val authCredential: AuthCredential) : PassportUIException()

class SetPswIllegalException(val authCredential: AuthCredential) : PassportUIException()
