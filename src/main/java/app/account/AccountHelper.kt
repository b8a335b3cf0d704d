/*
 * Static helpers for account state. They read the login status from MiAccountManager and resolve
 * the user agreement and privacy policy URLs from the default PMMKV store, with built-in
 * fallbacks. They also detect a Xiaomi authenticator in Android's AccountManager and log account
 * messages to Timber and CloudLogger. All members live in the companion object, so callers use
 * them without an instance. A stored URL, when present, takes priority over the constant in
 * AgreementConstants.
 */
package app.account

import android.accounts.AccountManager
import android.text.TextUtils
import app.device.CloudLogger
import com.welbenia.common.mvvm.BaseApplication
import com.welbenia.common.mmkv.PMMKV
import com.xiaomi.passport.accountmanager.MiAccountManager
import timber.log.Timber

class AccountHelper {
    companion object {
        /**
         * 获取登录状态
         *
         * @return 登录状态
         */
        @Suppress("deprecation", "unused")
        fun getLoginStatus(): Int {
            // The order matters. The account is checked after setUseLocal() and maps to
            // STATUS_ACCOUNT_LOGGED_IN. Only if that is null is it checked again after
            // setUseSystem(), mapping to STATUS_TOKEN_VALID.
            // Otherwise the result is STATUS_NO_ACCOUNT.
            val miAccountManager: MiAccountManager =
                MiAccountManager.get(BaseApplication.INSTANCE)
            miAccountManager.setUseLocal()
            if (miAccountManager.getXiaomiAccount() != null) {
                return AgreementConstants.STATUS_ACCOUNT_LOGGED_IN
            }
            miAccountManager.setUseSystem()
            return if (miAccountManager.getXiaomiAccount() != null) AgreementConstants.STATUS_TOKEN_VALID else AgreementConstants.STATUS_NO_ACCOUNT
        }
        /**
         * 获取隐私政策地址
         *
         * @return 隐私政策Url
         */
        val privacyPolicyUrl: String
            get() {
                // A null store and a missing key both leave url null, so the constant fallback
                // below covers either case.
                val mmkv = PMMKV.instance.getDefaultStore()
                val url: String? = if (mmkv != null) {
                    mmkv.decodeString(AgreementConstants.SpKeys.KEY_PRIVATE_POLICY)
                } else {
                    null
                }
                return url ?: AgreementConstants.PRIVACY_POLICY_URL
            }

        /**
         * Same lookup as privacyPolicyUrl but under KEY_USER_AGREEMENT, exposed as a function
         * rather than a property.
         */
        fun getUserAgreementUrl(): String {
            val mmkv = PMMKV.instance.getDefaultStore()
            val url: String? = if (mmkv != null) {
                mmkv.decodeString(AgreementConstants.SpKeys.KEY_USER_AGREEMENT)
            } else {
                null
            }
            return url ?: AgreementConstants.USER_AGREEMENT_URL
        }

        //判断本机是否存在可用的小米账户
        fun isXiaomiAccountPresent(manager: AccountManager?): Boolean {
            // A null manager counts as no account rather than as an error.
            if (manager == null) {
                return false
            }
            try {
                // This checks registered authenticator types, not signed-in accounts, so it
                // returns true whenever an authenticator for XIAOMI_ACCOUNT_TYPE is installed,
                // even if no account has been added.
                val authTypes = manager.authenticatorTypes
                if (authTypes == null || authTypes.isEmpty()) {
                    return false
                }
                for (authDesc in authTypes) {
                    if (TextUtils.equals(authDesc.type, AgreementConstants.XIAOMI_ACCOUNT_TYPE)) {
                        return true
                    }
                }
            } catch (e: Exception) {
                // Any exception while querying is logged and the method falls through to false,
                // treating the account as absent; Timber.tag applies only to the next log call on
                // this thread.
                Timber.tag(AgreementConstants.LOG_TAG_ACCOUNT)
                Timber.e(e)
            }
            return false
        }

        /**
         * Sends msg through Timber under LOG_TAG_ACCOUNT and also to CloudLogger.
         */
        fun logAccountMessage(msg: String) {
            Timber.tag(AgreementConstants.LOG_TAG_ACCOUNT)
            Timber.d(msg)
            CloudLogger.log(msg)
        }
    }
}
