/*
 * Shows the payment screen inside a plain host activity. The static start launches it with a tab
 * index extra and no transition animation. initView copies that index into the activity-scoped
 * PayViewModel's pageState and loads the background image, and initData attaches a single
 * PaymentFragment under a fixed tag. Every new touch posts a "game_alive" event on RxBus, and the
 * time spent on the page goes to Tracker.
 */
package com.zennorio.xianjian.mi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import app.device.HomeBackgroundLoader
import app.ui.binding.PaymentActivityBinding
import e.d.a.tracking.Tracker
import e.d.a.ui.ConstructorMarker
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.ui.fragment.PaymentFragment
import com.zennorio.xianjian.mi.viewmodel.PayViewModel
import com.welbenia.common.mvvm.BaseActivity
import com.hwangjr.rxbus.RxBus

class PaymentActivity : BaseActivity<PaymentActivityBinding>() {

    companion object {
        private const val TAB_PAGE_KEY = "tab_page"
        const val TAB_FIRST = 0
        const val TAB_SECOND = 1
        private const val FRAGMENT_TAG = "tag_fragment_payment"

        @JvmStatic
        fun start(activity: Activity, pageIndex: Int) {
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra(TAB_PAGE_KEY, pageIndex)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    private val payViewModel: PayViewModel by viewModels()

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_payment

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing, for example when the activity is started without start, the
        // index falls back to TAB_FIRST (0).
        val index = intent.getIntExtra(TAB_PAGE_KEY, TAB_FIRST)
        // pageState is how the requested tab reaches anything observing this view model. It is not
        // shown directly in this activity.
        payViewModel.pageState.value = index
        HomeBackgroundLoader.loadHomeBackground(this, binding.imageView)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // After the activity is recreated, the fragment manager brings the fragment back under
        // this tag. The check stops a second copy from being stacked in fl_container.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = PaymentFragment.newInstance()
            // commitAllowingStateLoss still adds the fragment if state has already been saved.
            // That add is lost if the process is killed before the state is saved again.
            supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment, FRAGMENT_TAG).commitAllowingStateLoss()
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so one gesture posts one event rather than one for each
        // move or up event.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            RxBus.get().post("game_alive", ConstructorMarker())
        }
        // The event is still passed on, so views receive the touch as usual.
        return super.dispatchTouchEvent(ev)
    }

    override fun logPageDuration(duration: Long) {
        super.logPageDuration(duration)
        Tracker.instance.trackDuration("712.0.0.0.17330", null, "商品购买页", null, duration)
    }
}
