package app.account.sso

import android.content.Context
import app.account.login.MiSsoLoginRequest
import org.xiaomi.gamecenter.drariro.msg.AccountProto

/**
 * SSO登录数据请求工具类
 */
public object SsoLoginFetcher {

    /**
     * 同步请求SSO登录，出现异常或无应答时返回null
     */
    @JvmStatic
    public fun requestLogin(context: Context?, userId: Long, ssoToken: String?): AccountProto.MiSsoLoginRsp? {
        // Any exception, and a null or wrong-typed result, yields null, so callers never see an
        // exception and treat null as a failed request.
        val request = MiSsoLoginRequest(context, userId, ssoToken)
        return try {
            request.execute() as? AccountProto.MiSsoLoginRsp
        } catch (e: Exception) {
            null
        }
    }
}
