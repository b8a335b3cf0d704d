// Stand-in for the vendor passport UI SDK (not served): the phone number the user typed.
package com.xiaomi.passport.ui.internal

class PhoneWrapper(val phone: String?)
