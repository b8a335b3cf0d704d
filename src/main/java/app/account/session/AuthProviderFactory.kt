package app.account.session

import com.xiaomi.passport.ui.internal.AuthProvider
import com.xiaomi.passport.ui.internal.PhoneSmsAuthProvider

/**
 * The sign-in providers by name.
 */
class AuthProviderFactory private constructor() {
    private val providers: Map<String, AuthProvider> =
        listOf<AuthProvider>(PhoneSmsAuthProvider()).associateBy { it.name }

    /**
     * Null when no provider has that name.
     */
    fun getProvider(name: String): AuthProvider? = providers[name]

    companion object {
        val instance: AuthProviderFactory by lazy { AuthProviderFactory() }
    }
}
