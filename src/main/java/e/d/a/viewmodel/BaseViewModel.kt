package e.d.a.viewmodel

import androidx.lifecycle.ViewModel
import g.a.b1.d.b

/**
 * Keeps one replaceable container in `disposables`; after onCleared it is null, so the `?.` calls
 * below do nothing until clearDisposables makes a new one.
 */
open abstract class BaseViewModel : ViewModel() {
    var disposables: b? = b()

    // 释放当前订阅并换上新的容器
    fun clearDisposables() {
        disposables?.e()
        disposables = b()
    }

    public override fun onCleared() {
        super.onCleared()
        disposables?.e()
        disposables = null
    }
}
