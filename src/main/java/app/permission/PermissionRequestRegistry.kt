/*
 * Routes permission results to observers by request key. Each key maps to a MutableLiveData that
 * the registered observer watches forever. postResult sets the value, which delivers the list to
 * the observer, and then drops the entry. removeRequest drops an entry without delivering
 * anything.
 */
package app.permission

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.HashMap

class PermissionRequestRegistry private constructor() {
    private val pendingRequests = HashMap<String, MutableLiveData<List<String>>>()

    /**
     * 注册一个权限请求。
     *
     * @param requestKey 请求唯一标识
     * @param observer 权限结果观察者
     */
    @MainThread
    fun registerObserver(requestKey: String, observer: Observer<List<String>>) {
        // A duplicate key is ignored, so the first observer is kept and a later one for the same
        // key never receives a result.
        if (!pendingRequests.containsKey(requestKey)) {
            val liveData = MutableLiveData<List<String>>()
            pendingRequests[requestKey] = liveData
            liveData.observeForever(observer)
        }
    }

    /**
     * 移除请求不需要再被处理
     * @param requestKey 请求
     */
    fun removeRequest(requestKey: String?) {
        if (requestKey != null && pendingRequests.containsKey(requestKey)) {
            pendingRequests.remove(requestKey)
        }
    }

    @MainThread
    fun postResult(requestKey: String, list: List<String>?) {
        // Unknown or already-completed keys are ignored, so each key delivers at most once.
        if (pendingRequests.containsKey(requestKey)) {
            val liveData = pendingRequests[requestKey]
            // setValue has to run on the main thread. A null list is passed to the observer as
            // null.
            liveData!!.setValue(list)
            pendingRequests.remove(requestKey)
        }
    }

    companion object {
        private var instance: PermissionRequestRegistry? = null
        // 单例模式
        fun getInstance(): PermissionRequestRegistry? {
            if (instance == null) {
                synchronized(PermissionRequestRegistry::class.java) {
                    // The null check is repeated inside the lock, so a thread that waited for the
                    // lock does not create a second instance.
                    if (instance == null) {
                        instance = PermissionRequestRegistry()
                    }
                }
            }
            return instance
        }
    }
}
