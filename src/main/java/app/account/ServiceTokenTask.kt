/*
 * Fetches a service token for SERVICE_ID on an AsyncTask worker thread and reports the outcome to
 * a Callback from onPostExecute. doInBackground waits on the token result through get(10,
 * TimeUnit.SECONDS). onPostExecute then maps a null result to onFailed(-1), ERROR_NONE to
 * onSuccess with the token and user id, and any other error code to onFailed. The callback is held
 * only weakly, so if it has been collected before the result arrives, nothing is reported.
 */
package app.account

import android.annotation.SuppressLint
import android.os.AsyncTask
import com.welbenia.common.mvvm.BaseApplication
import com.xiaomi.passport.accountmanager.MiAccountManager
import com.xiaomi.passport.servicetoken.ServiceTokenResult
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 异步线程获取ServiceToken
 */
class ServiceTokenTask(callBack: Callback) : AsyncTask<Void?, Void?, ServiceTokenResult>() {
    /**
     * ServiceToken获取的结果回调
     */
    interface Callback {
        /**
         * 成功获取到ServiceToken(ST)
         */
        fun onSuccess(serviceToken: String, mId: String)

        /**
         * 获取ServiceToke失败
         *
         * @param code 失败对应的Code
         * @param msg  错误消息
         */
        fun onFailed(code: Int, msg: String?)
    }
    /**
     * The task holds the callback weakly and never keeps the caller from being collected; each
     * call site re-reads it with get().
     */
    private val callBack: WeakReference<Callback> = WeakReference(callBack)

    override fun doInBackground(vararg params: Void?): ServiceTokenResult? {
        return MiAccountManager.get(BaseApplication.INSTANCE)
            .getServiceToken(BaseApplication.INSTANCE, AgreementConstants.SERVICE_ID)[10, TimeUnit.SECONDS]
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun onPostExecute(result: ServiceTokenResult?) {
        super.onPostExecute(result)
        if (result == null) {
            Timber.d("service token result is null")
            callBack.get()?.onFailed(-1, "service token result is null")
        } else if (result.errorCode == ServiceTokenResult.ErrorCode.ERROR_NONE) {
            val serviceToken = result.serviceToken
            val mId = result.userId
            callBack.get()?.onSuccess(serviceToken, mId)
        } else {
            Timber.d("service token result error code = " + result.errorCode + "  error msg: " + result.errorMessage)
            // The reported code is the error's position in ErrorCode.values(), found with indexOf,
            // so it tracks enum order rather than any server code; a null result instead reports
            // -1.
            callBack.get()
                ?.onFailed(ServiceTokenResult.ErrorCode.values().indexOf(result.errorCode), result.errorMessage)
        }
    }
}
