package com.xiaomi.passport.ui.internal

import com.xiaomi.accountsdk.account.data.RegisterUserInfo

import app.account.session.AuthCredential

/**
 * Thrown by [AuthProvider.signInAndStoreAccount] when the phone number has been recycled.
 */
class PhoneRecycleException internal constructor(
    val authCredential: AuthCredential, val userInfo: RegisterUserInfo
) : PassportUIException()
