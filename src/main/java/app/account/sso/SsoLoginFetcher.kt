package app.account.sso

import android.content.Context
import app.account.login.MiSsoLoginRequest
import org.xiaomi.gamecenter.drariro.msg.AccountProto

/**
 * SSO登录数据请求工具类
 */
public object SsoLoginFetcher {

    /**
     * 同步请求SSO登录，出现异常时返回默认实例
     */
    public fun requestLogin(context: Context?, userId: Long, ssoToken: String?): AccountProto.MiSsoLoginRsp? {
        // Any exception, including a null or wrong-typed result failing the cast, yields the
        // default instance, so callers never see an exception or null.
        val request = MiSsoLoginRequest(context, userId, ssoToken)
        return try {
            request.execute() as AccountProto.MiSsoLoginRsp
        } catch (e: Exception) {
            AccountProto.MiSsoLoginRsp.getDefaultInstance()
        }
    }
}
