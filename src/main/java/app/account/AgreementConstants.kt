/*
 * Constants for the account and agreement flow. SpKeys names the PMMKV keys, some of which
 * AccountHelper reads. The companion holds the account type, the service id, the login state and
 * status codes, the log tag and the fallback URLs. All values are compile-time constants with no
 * behavior.
 */
package app.account

class AgreementConstants {

    /**
     * SP的key
     */
    internal class SpKeys {
        companion object {
            /**
             * 首页资源类型
             */
            const val KEY_HOME_PAGE_RES_TYPE = "sp_home_page_res_type"

            /**
             * 首页资源地址
             */
            const val KEY_HOME_PAGE_RES_URL = "sp_home_page_res_url"

            /**
             * 协议更新时间
             */
            const val KEY_AGREEMENT_UPDATE_TIME = "sp_agreement_update_time"

            /**
             * 是否同意协议
             */
            const val KEY_AGREEMENT_IS_AGREED = "sp_agreement_is_agreed"

            /**
             * 用户协议描述
             */
            const val KEY_USER_AGREEMENT = "sp_user_agreement"

            /**
             * 隐私政策描述
             */
            const val KEY_PRIVATE_POLICY = "sp_private_policy"
        }
    }

    companion object {

        /** 小米账户的类型  */
        const val XIAOMI_ACCOUNT_TYPE = "com.xiaomi"

        /**
         * 游戏SDK的servicesId(用于MiAccount获取serviceToken)
         */
        const val SERVICE_ID = "hyxmyx"

        /**
         * STATE_* and STATUS_* reuse the numbers 1 and 2, so a bare Int does not show which set it
         * belongs to; getLoginStatus returns only STATUS_* values, including 3 for
         * STATUS_TOKEN_VALID.
         */
        const val STATE_UNLOGGED = 1
        const val STATE_LOGGED_IN = 2

        /**
         * 没有任何账户，未登录状态
         */
        const val STATUS_NO_ACCOUNT = 1

        /**
         * 已登录状态
         */
        const val STATUS_ACCOUNT_LOGGED_IN = 2

        /**
         * token有效的登录状态
         */
        const val STATUS_TOKEN_VALID = 3

        /**
         * 日志TAG
         */
        const val LOG_TAG_ACCOUNT = "log_account"

        /**
         * Used only when the store has no value for its key; both fallbacks hold the same address.
         */
        const val PRIVACY_POLICY_URL =
            "https://static.g.mi.com/game/newAct/legalRegulations/index.html#/agreement"
        const val USER_AGREEMENT_URL =
            "https://static.g.mi.com/game/newAct/legalRegulations/index.html#/agreement"

    }
}
