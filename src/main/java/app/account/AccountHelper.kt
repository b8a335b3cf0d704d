package app.account

import android.accounts.AccountManager
import android.text.TextUtils
import app.device.CloudLogger
import com.zennorio.xianjian.mi.MiApplication
import com.welbenia.common.mmkv.PMMKV
import com.xiaomi.passport.accountmanager.MiAccountManager
import r.a.b

class AccountHelper {
    companion object {
        /**
         * 获取登录状态
         *
         * @return 登录状态
         */
        @Suppress("deprecation", "unused")
        fun getLoginStatus(): Int {
            // The order matters. J() is checked after T() and maps to STATUS_ACCOUNT_LOGGED_IN.
            // Only if that is null is it checked again after S(), mapping to STATUS_TOKEN_VALID.
            // Otherwise the result is STATUS_NO_ACCOUNT.
            val miAccountManager: MiAccountManager =
                MiAccountManager.H(MiApplication.instance)
            miAccountManager.T()
            if (miAccountManager.J() != null) {
                return AgreementConstants.STATUS_ACCOUNT_LOGGED_IN
            }
            miAccountManager.S()
            return if (miAccountManager.J() != null) AgreementConstants.STATUS_TOKEN_VALID else AgreementConstants.STATUS_NO_ACCOUNT
        }
        /**
         * 获取隐私政策地址
         *
         * @return 隐私政策Url
         */
        val privacyPolicyUrl: String
            get() {
                // A missing store and a missing key both fall back to the constant. Only null
                // falls back, so a stored blank value is returned unchanged.
                val mmkv = PMMKV.getInstance().defaultStore
                val url: String? = if (mmkv != null) {
                    mmkv.t(AgreementConstants.SpKeys.KEY_PRIVATE_POLICY)
                } else {
                    null
                }
                return url ?: AgreementConstants.PRIVACY_POLICY_URL
            }

        /**
         * Same lookup as privacyPolicyUrl, using the user-agreement key and fallback.
         */
        fun getUserAgreementUrl(): String {
            val mmkv = PMMKV.getInstance().defaultStore
            val url: String? = if (mmkv != null) {
                mmkv.t(AgreementConstants.SpKeys.KEY_USER_AGREEMENT)
            } else {
                null
            }
            return url ?: AgreementConstants.USER_AGREEMENT_URL
        }

        //判断本机是否存在可用的小米账户
        fun isXiaomiAccountPresent(manager: AccountManager?): Boolean {
            // Returns false for a null manager, for no authenticators, or for any exception while
            // listing them. Otherwise the type must match exactly.
            if (manager == null) {
                return false
            }
            try {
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
                b.q(AgreementConstants.LOG_TAG_ACCOUNT)
                b.f(e)
            }
            return false
        }

        /**
         * Sends msg through b under LOG_TAG_ACCOUNT and also to CloudLogger.
         */
        fun logAccountMessage(msg: String) {
            b.q(AgreementConstants.LOG_TAG_ACCOUNT)
            b.b(msg)
            CloudLogger.log(msg)
        }
    }
}
