// Stand-in for the vendor passport UI SDK (not served): how a phone's account signs in.
package com.xiaomi.passport.ui.internal

enum class PhoneAuthMethod { SMS, PSW }
