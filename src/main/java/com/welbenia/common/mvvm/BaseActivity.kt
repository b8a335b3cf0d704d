/*
 * Base activity that runs a fixed setup sequence in onCreate and undoes it when the activity
 * finishes or is destroyed. onCreate applies fullscreen and screen-fit settings and asks
 * shouldInit whether to continue. If it does, onCreate sets the content view, calls preInit,
 * initView, initData, initListener and onAfterInit in that order, and registers a one-shot layout
 * listener and an RxBus subscription. release() reverses this from onPause, onStop and onDestroy,
 * with a guard so its final part runs once per onCreate. onResume and onPause together time how
 * long the page stayed resumed.
 */
package com.welbenia.common.mvvm

import android.os.Bundle
import android.os.Message
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.welbenia.common.dialog.LoadingDialog
import com.welbenia.common.screenfit.ScreenFitManager
import e.d.a.ui.WindowHelper
import com.welbenia.common.viewmodel.WeakHandler
import com.hwangjr.rxbus.RxBus
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    /**
     * Assigned only when usesDataBinding() is true and getLayoutId returns a positive id; reading
     * it in any other case throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    /**
     * Written in onResume and read in onPause to compute the resumed duration.
     */
    var pageStartTime: Long = 0

    /**
     * Recreated in onCreate only when shouldInit passes, and disposed and nulled in release, so
     * subclasses should add to it with ?. and expect null after teardown.
     */
    var disposable: CompositeDisposable? = null
        private set

    private var loadingDialog: LoadingDialog? = null
    private val dialogId = 1122

    /**
     * Created on first access; release touches it, so it is created then if nothing used it
     * before.
     */
    val handler by lazy { ActivityHandler(this) }

    /**
     * False when shouldInit rejected setup, in which case release returns at once and touches
     * nothing.
     */
    private var active = true
    /**
     * Guards the one-time part of release; reset to false by each onCreate that passes shouldInit.
     */
    private var destroyed = false

    /**
     * Open so subclasses can override onHandleMessage; the activity reference is held through
     * WeakHandler.
     */
    open class ActivityHandler(data: BaseActivity<*>) : WeakHandler<BaseActivity<*>>(data) {
        override fun onHandleMessage(msg: Message?) {}
    }

    // Removes itself after the first layout pass and notifies onLayoutReady()
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            onLayoutReady()
        }
    }

    /**
     * Usually runs several times, because it is called from onPause and onStop when finishing and
     * always from onDestroy. Disposing and clearing handler messages repeat on each call. Removing
     * the listener, unregistering from RxBus and calling onReleased happen only on the first call
     * after onCreate.
     */
    private fun release() {
        if (!active) return
        disposable?.dispose()
        disposable = null
        handler.removeCallbacksAndMessages(null)
        if (destroyed) return
        destroyed = true
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // RxBus errors are printed and swallowed so teardown still reaches onReleased.
        try {
            RxBus.get().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onReleased()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added on every create, whatever isFullScreen() returns.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        ScreenFitManager.getInstance().applyToContext(this)
        // When false, onCreate stops after the window and screen-fit setup: no layout, disposable,
        // hooks, listener or RxBus registration.
        active = shouldInit(savedInstanceState)
        if (!active) return
        // Any container left from an earlier create is disposed before being replaced.
        disposable?.dispose()
        disposable = CompositeDisposable()
        destroyed = false
        preInit(savedInstanceState)

        // A null or non-positive id sets no content view, but the init hooks below still run.
        getLayoutId(savedInstanceState)?.let {
            if (it > 0) {
                if (usesDataBinding()) {
                    binding = DataBindingUtil.setContentView(this, it)
                    // Lets LiveData bound in the layout follow this activity's lifecycle.
                    binding.lifecycleOwner = this
                } else {
                    setContentView(it)
                }
            }
        }

        // Each of these two calls can be switched off by overriding the matching uses… flag.
        if (usesPageTracking()) {
            p.a.b.g(this)
        }

        if (usesCrashReport()) {
            p.a.b.c(this)
        }

        if (isFullScreen()) {
            val windowHelper = WindowHelper.WindowOps
            windowHelper.hideSystemBars(window)
            windowHelper.enableShortEdges(window)
            windowHelper.enableImmersiveSticky(window)
        }

        // Views are set up before data, and data before listeners.
        initView(savedInstanceState)
        initData(savedInstanceState)
        initListener(savedInstanceState)

        // Added after the init hooks, so onLayoutReady sees the views those hooks set up.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        try {
            RxBus.get().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        onAfterInit(savedInstanceState)
    }

    override fun onResume() {
        // Screen fitting is reapplied on every resume, not only in onCreate.
        ScreenFitManager.getInstance().applyToContext(this)
        super.onResume()
        pageStartTime = System.currentTimeMillis()
    }

    open fun logPageDuration(duration: Long) {
        Timber.e("页面时长: $duration")
    }

    override fun onPause() {
        // When finishing, teardown starts here instead of waiting for onDestroy.
        if (isFinishing) {
            release()
        }
        super.onPause()
        // For example, a resume at 10000 ms and a pause at 13500 ms log 3500.
        logPageDuration(System.currentTimeMillis() - pageStartTime)
    }

    override fun onStop() {
        if (isFinishing) {
            release()
        }
        super.onStop()
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }


    open fun showDefaultLoading() {
        showLoading(true)
    }

    open fun showLoading(cancelAble: Boolean) {
        // Dismissing any current dialog first means at most one loading dialog is tracked.
        hideLoading()
        loadingDialog = LoadingDialog.newInstance(dialogId, cancelAble)
        loadingDialog!!.showDialog(supportFragmentManager)
    }

    open fun hideLoading() {
        // dismissAllowingStateLoss does not throw when the state has already been saved.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * Return null or a value of 0 or less to skip setting a content view.
     */
    abstract fun getLayoutId(savedInstanceState: Bundle?): Int?

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun initListener(savedInstanceState: Bundle?)

    /**
     * Return false to skip all setup after the window and screen-fit steps.
     */
    open fun shouldInit(savedInstanceState: Bundle?) = true

    open fun preInit(savedInstanceState: Bundle?) {}

    open fun onAfterInit(savedInstanceState: Bundle?) {}

    open fun onLayoutReady() {}

    open fun onReleased() {}

    open fun isFullScreen(): Boolean {
        return true
    }

    open fun usesDataBinding() = true

    open fun usesCrashReport() = true

    open fun usesPageTracking() = true
}
