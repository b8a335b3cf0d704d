/*
 * Holds a CompositeDisposable of RxJava subscriptions, which is disposed when the ViewModel is
 * cleared.
 */
package e.d.a.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open abstract class BaseViewModel : ViewModel() {
    var disposables: CompositeDisposable? = CompositeDisposable()

    // 释放当前订阅并换上新的容器
    fun clearDisposables() {
        disposables?.dispose()
        // A disposed CompositeDisposable disposes anything added later, so new subscriptions need
        // a new one.
        disposables = CompositeDisposable()
    }

    public override fun onCleared() {
        super.onCleared()
        disposables?.dispose()
        disposables = null
    }
}
