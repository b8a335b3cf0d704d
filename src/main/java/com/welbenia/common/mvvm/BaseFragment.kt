/*
 * Base fragment that inflates and caches its root view, runs its init hooks once per view, and
 * fires onLazyLoad at most once per view. With isLazyLoadEnabled, onLazyLoad waits for the first
 * onResume. Otherwise it runs at the end of onViewCreated, or after the enter animation through a
 * posted handler task when isCustomAnimEnabled. Visibility callbacks are forwarded to a lazily
 * built VisibilityDelegate. onDestroyView calls release() and resets the view flags so the next
 * view goes through setup again.
 */
package com.welbenia.common.mvvm

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.welbenia.common.R
import com.welbenia.common.dialog.LoadingDialog
import com.welbenia.common.screenfit.ScreenFitManager
import e.d.a.viewmodel.Condition
import com.welbenia.common.viewmodel.WeakHandler
import com.welbenia.common.viewmodel.visibility.VisibilityDelegate
import com.welbenia.common.viewmodel.visibility.VisibilityOwner
import com.hwangjr.rxbus.RxBus
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment<T : ViewDataBinding> : Fragment(), VisibilityOwner,
    Condition {

    private var loadingDialog: LoadingDialog? = null
    /**
     * Set by the first onViewCreated and cleared in onDestroyView; keeps the init hooks from
     * running twice for one view.
     */
    private var viewCreated = false
    /**
     * Ensures onLazyLoad runs once per view; reset in onDestroyView.
     */
    private var dataLoaded = false
    /**
     * Set when the posted animation task runs and never reset afterwards.
     */
    private var lazyReady = false

    /**
     * Set only when the attached context is a FragmentActivity; null after onDetach.
     */
    var hostActivity: FragmentActivity? = null

    var attachedContext: Context? = null

    /**
     * Guards the one-time part of release; reset to false in each onCreateView.
     */
    private var released = false

    lateinit var binding: T

    /**
     * Cached root returned by onCreateView; cleared in onDestroyView.
     */
    var rootView: View? = null
        private set

    var disposable: CompositeDisposable? = null
        private set

    private var presenter: VisibilityDelegate? = null

    /**
     * Built once by scheduleLazyLoad and reused; cleared in release.
     */
    private var lazyTask: Runnable? = null

    // Marks the enter animation as finished and runs the pending lazy load
    private fun scheduleLazyLoad() {
        if (lazyTask == null) {
            lazyTask = Runnable {
                lazyReady = true
                // Loads only when lazy mode is off, nothing has loaded yet, and the view exists.
                // If the view does not exist yet, lazyReady lets onViewCreated load instead.
                if (!isLazyLoadEnabled() && !dataLoaded && viewCreated) {
                    dataLoaded = true
                    onLazyLoad()
                }
            }
        }
    }

    /**
     * Posted on the fragment's own handler, so release cancels a task that has not run yet.
     */
    private fun postLazyLoad(animation: Animation?) {
        // The task runs after the animation's duration, e.g. 300 ms; with no animation, at once.
        scheduleLazyLoad()
        handler.postDelayed(
            lazyTask!!,
            animation?.duration ?: 0
        )
    }

    /**
     * Called from onPause and onStop when the fragment is removed or detached or its host is
     * finishing, and always from onDestroyView. Disposing and clearing the handler repeat on each
     * call. Unregistering from RxBus and calling onRelease run once until onCreateView resets
     * released.
     */
    private fun release() {
        disposable?.dispose()
        disposable = null
        handler.removeCallbacksAndMessages(null)
        lazyTask = null
        if (released) return
        released = true
        try {
            RxBus.get().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onRelease()
    }

    class FragmentHandler(data: BaseFragment<*>) : WeakHandler<BaseFragment<*>>(data) {
        override fun onHandleMessage(msg: Message?) {}
    }

    val handler by lazy { FragmentHandler(this) }

    open fun showDefaultLoading() {
        showLoading(true)
    }

    open fun showLoading(cancelAble: Boolean) {
        hideLoading()
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        loadingDialog = LoadingDialog.newInstance(DIALOG_ID, cancelAble)
        loadingDialog?.showDialog(childFragmentManager)
    }

    open fun hideLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onPreCreate runs before the delegate sees onCreate.
        onPreCreate(savedInstanceState)
        getVisibilityDelegate().onCreate(savedInstanceState)
    }

    override fun onFirstVisible(savedInstanceState: Bundle?) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
        if (context is FragmentActivity) this.hostActivity = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getVisibilityDelegate().onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Screen fitting is applied to the attached context before inflation.
        attachedContext?.let {
            ScreenFitManager.getInstance().applyToContext(it)
        }
        released = false
        // A root view still cached is returned as it is without inflating again; because
        // onDestroyView clears rootView, a fresh view is normally inflated after each destroy.
        if (rootView != null) {
            // A clickable root consumes touches, so they do not reach views beneath this fragment.
            rootView?.isClickable = true
            return rootView
        }
        // A null or non-positive id leaves rootView null, so the fragment has no view.
        getLayoutId(savedInstanceState)?.let {
            if (it > 0) {
                if (useDataBinding()) {
                    binding = DataBindingUtil.inflate(inflater, it, container, false)
                    binding.lifecycleOwner = this
                    rootView = binding.root
                } else rootView = inflater.inflate(it, container, false)
            }
        }
        rootView?.isClickable = true
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (viewCreated) return
        viewCreated = true

        // A fresh container for each view, disposed again in release.
        disposable?.dispose()
        disposable = CompositeDisposable()

        initView(savedInstanceState)
        initData(savedInstanceState)
        initListener(savedInstanceState)

        try {
            RxBus.get().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This applies only with lazy mode off. Without custom animations it loads now. With them,
        // it loads now only if the animation task already set lazyReady; otherwise the posted task
        // loads once the animation time has passed.
        if (!isLazyLoadEnabled() && !dataLoaded && (!isCustomAnimEnabled() || isCustomAnimEnabled() && lazyReady)) {
            dataLoaded = true
            onLazyLoad()
        }
    }

    override fun onResume() {
        attachedContext?.let {
            ScreenFitManager.getInstance().applyToContext(it)
        }
        super.onResume()
        getVisibilityDelegate().onResume()
        // In lazy mode the first resume after each view creation loads, since onDestroyView resets
        // dataLoaded.
        if (isLazyLoadEnabled() && !dataLoaded) {
            dataLoaded = true
            onLazyLoad()
        }
    }

    override fun onPause() {
        // Teardown starts early only when the fragment is leaving or its host is finishing.
        if (!isAdded || isDetached || hostActivity == null || hostActivity?.isFinishing == true) {
            release()
        }
        super.onPause()
        getVisibilityDelegate().onPause()
    }

    override fun onStop() {
        if (!isAdded || isDetached || hostActivity == null || hostActivity?.isFinishing == true) {
            release()
        }
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getVisibilityDelegate().onDestroyView()
        release()
        // Clearing these makes the next onCreateView inflate afresh and repeat the init hooks and
        // the lazy load.
        rootView = null
        viewCreated = false
        dataLoaded = false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        attachedContext = null
        hostActivity = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getVisibilityDelegate().onSaveInstanceState(outState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        getVisibilityDelegate().onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        getVisibilityDelegate().setUserVisibleHint(isVisibleToUser)
    }

    override fun getVisibilityDelegate(): VisibilityDelegate {
        // Created on first call and reused afterwards, including by onCreate.
        return presenter ?: VisibilityDelegate(this).also {
            presenter = it
        }
    }

    override fun isVisibleToUser(): Boolean {
        return getVisibilityDelegate().isVisibleToUser()
    }

    override fun onVisible() {

    }

    /**
     * Return null or a value of 0 or less for a fragment with no view.
     */
    abstract fun getLayoutId(savedInstanceState: Bundle?): Int?

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun initListener(savedInstanceState: Bundle?)

    open fun onLazyLoad() {}

    open fun isLazyLoadEnabled() = false

    open fun onPreCreate(savedInstanceState: Bundle?) {}

    open fun useDataBinding(): Boolean {
        return true
    }

    open fun onRelease() {}

    open fun isCustomAnimEnabled(): Boolean {
        return false
    }

    @AnimRes
    open fun getEnterAnim(): Int {
        return R.anim.h_fragment_enter
    }

    @AnimRes
    open fun getExitAnim(): Int {
        return R.anim.h_fragment_exit
    }

    @AnimRes
    open fun getPopEnterAnim(): Int {
        return R.anim.h_fragment_pop_enter
    }

    @AnimRes
    open fun getPopExitAnim(): Int {
        return R.anim.h_fragment_pop_exit
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // An OPEN transaction gives the entering fragment getEnterAnim and posts the lazy load
        // after it, while the leaving fragment gets getPopExitAnim. A CLOSE transaction gives
        // getPopEnterAnim to the entering fragment and getExitAnim to the leaving one. A fragment
        // entering through CLOSE posts no lazy load.
        return if (!isCustomAnimEnabled())
            super.onCreateAnimation(
                transit,
                enter,
                nextAnim
            ) else when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> {
                if (enter) {
                    AnimationUtils.loadAnimation(hostActivity, getEnterAnim()).also { postLazyLoad(it) }
                } else {
                    AnimationUtils.loadAnimation(hostActivity, getPopExitAnim())
                }
            }
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> {
                if (enter) {
                    AnimationUtils.loadAnimation(hostActivity, getPopEnterAnim())
                } else {
                    AnimationUtils.loadAnimation(hostActivity, getExitAnim())
                }
            }
            // Any other entering fragment has no deferring animation, so its lazy load is posted now.
            else -> super.onCreateAnimation(transit, enter, nextAnim).also { if (enter) postLazyLoad(it) }
        }
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun onInvisible() {

    }

    companion object {
        private const val DIALOG_ID = 1123
    }
}
