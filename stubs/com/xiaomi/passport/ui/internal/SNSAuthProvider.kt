// Stand-in for the vendor passport UI SDK (not served): the SNS sign-in's pending bind. There is
// no SNS sign-in here, so nothing ever waits to be bound.
package com.xiaomi.passport.ui.internal

object SNSAuthProvider {
    @Volatile
    private var bindParameter: String? = null

    fun needsBind(): Boolean = bindParameter != null

    fun getBindParameter(): String? = bindParameter

    fun clearBindParameter() {
        bindParameter = null
    }
}
