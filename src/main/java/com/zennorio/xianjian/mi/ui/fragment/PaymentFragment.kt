/*
 * Runs a purchase screen that pages between product tabs, places an order through a shared
 * PayViewModel and hands the result to the MiAdc payment SDK. The tab page index, the selected
 * payment and the order results all reach the UI as LiveData from the activity-scoped view model,
 * so the page survives fragment recreation. initData wires the pager and observers, initListener
 * gates paying on a persisted agreement checkbox, and onLazyLoad keeps the pager and pay button in
 * step with later state changes. A successful order opens the SDK payment, and a successful
 * payment asks the view model for the order details.
 */
package com.zennorio.xianjian.mi.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.PaymentBean
import com.zennorio.xianjian.mi.bean.PlaceOrderBean
import com.zennorio.xianjian.mi.protocol.http.ResponseResult
import com.zennorio.xianjian.mi.ui.activity.NoInteractH5Activity
import com.zennorio.xianjian.mi.viewmodel.PayViewModel
import com.zennorio.xianjian.mi.widget.HomeTabView
import com.welbenia.common.mmkv.PMMKV
import com.welbenia.common.mvvm.BaseFragment
import com.xiaomi.adc.MiAdc
import com.xiaomi.adc.MiAdcError
import com.xiaomi.adc.MiAdcPayResultListener
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo
import app.payment.ui.PaymentPagerAdapter
import app.ui.binding.FragmentPaymentBinding
import app.view.dialog.ConfirmDialog
import e.d.a.tracking.Tracker
import e.d.a.ui.ToastUtil
import app.widget.dialog.base.DismissableDialogFragment
import lib.kit.view.click.ViewClickUtil
import timber.log.Timber
import org.json.JSONObject

class PaymentFragment : BaseFragment<FragmentPaymentBinding>() {
    private val payViewModel by activityViewModels<PayViewModel>()

    companion object {
        const val TAB_TYPE_CARD = "1"
        const val TAB_TYPE_DIAMOND = "2"

        // Mutable companion value shared by every instance; whatever it holds when the agreement
        // link is tapped is the page that gets opened.
        var agreementUrl = "https://static.example/game/newAct/tv-game-policy/index.html"

        // The given Bundle becomes the fragment arguments, so callers must build it before the
        // fragment is attached.
        @JvmStatic
        fun newInstance(args: Bundle = Bundle()): PaymentFragment {
            val fragment = PaymentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun saveServerAgreement(buttonView: CompoundButton?, isChecked: Boolean) {
        // Persists every toggle at once, so initData can restore the box on the next visit; if the
        // default store is null, nothing is saved.
        PMMKV.instance.getDefaultStore()?.encode("game_server_agree", isChecked)
    }

    /**
     * Closes any child dialog still showing, so the limit dialog never stacks on another one.
     */
    private fun dismissChildDialogs() {
        childFragmentManager.fragments.forEach {
            if (it is DismissableDialogFragment && it.isShowing()) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * One dialog instance is created on first use and reconfigured on each showing instead of
     * being rebuilt.
     */
    private val mRealNameDialog: ConfirmDialog by lazy {
        ConfirmDialog()
    }

    private fun showPayLimitDialog() {
        dismissChildDialogs()
        mRealNameDialog.let {
            with(it) {
                titleResId = R.string.dialog_title_tip
                messageResId = R.string.anti_limit_content
                confirmButtonResId = R.string.dialog_button_know
                isShowCancel = true
                // Confirm only closes the dialog and does not retry the order.
                confirmListener = {
                    dismissAllowingStateLoss()
                }
                show(this@PaymentFragment.childFragmentManager, "")
            }
        }
    }

    private fun selectTab(pos: Int) {
        binding.viewPager.currentItem = pos
    }


    private fun updatePayButtonPrice(bean: PaymentBean) {
        binding.tvPay.isEnabled = true
        // Price comes in hundredths: a strikePrice of 1999 gives 19.99 and the text "19.99", while
        // a missing strategy gives "0.00".
        val price = String.format("%.2f", (bean.priceStrategy?.strikePrice ?: 0) / 100.0)
        binding.tvPay.text = getString(R.string.payment_pay_button_count, price)
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int? {
        return R.layout.fragment_payment
    }

    override fun initView(savedInstanceState: Bundle?) {
        Tracker.instance.trackView("712.0.0.0.17331",
            "saleCategory_0_0", "商品购买页")
    }

    override fun initData(savedInstanceState: Bundle?) {
        val pagerAdapter = PaymentPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setCustomTabView { container, position, adapter: PagerAdapter ->
            this@PaymentFragment.createCustomTab(container, position, adapter)
        }
        binding.tabLayout.setViewPager(binding.viewPager)

        // Restores the last page from the shared view model, or starts on the first page when
        // nothing was stored.
        binding.viewPager.currentItem = payViewModel.pageState.value ?: 0
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Writes the page back so the activity-scoped state follows swipes; onLazyLoad
                // then feeds it to selectTab.
                payViewModel.pageState.postValue(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        payViewModel.getPlaceOrderResult().observe(this) {
            handlePlaceOrderResult(it)
        }
        payViewModel.getPaySuccess().observe(this) {
            handlePayResult(it)
        }
        // A null store reads as not agreed, so the box starts unchecked.
        val agreed = PMMKV.instance.getDefaultStore()?.decodeBool("game_server_agree") ?: false
        binding.checkBox.isChecked = agreed
    }

    private fun handlePayResult(payResult:Boolean) {

    }

    /**
     * Success with data starts the SDK payment; success without data and other failures only
     * report to the user, apart from code 7000, which opens the limit dialog.
     */
    private fun handlePlaceOrderResult(result: ResponseResult<PlaceOrderBean>) {
        if (result.isSucceed) {
            val data = result.data
            if (data == null) {
                ToastUtil.show("创建订单失败")
                return
            }
            Timber.tag("log_pay")
            Timber.d("pay amount:" + data.amount + " ,orderId:" + data.orderId)
            val miBuyInfo = MiBuyInfo()
            miBuyInfo.cpOrderId = data.orderId.toString()
            // The order amount is divided by 100 before it is put on the buy info.
            miBuyInfo.amount = data.amount / 100
            // Privacy acceptance is sent to the SDK before each payment call.
            MiAdc.acceptUserPrivacy(activity)

            MiAdc.pay(activity, miBuyInfo, object : MiAdcPayResultListener {
                override fun onPayFailed(mErrror: MiAdcError?) {
                    Timber.e(mErrror?.toJsonStr())
                    ToastUtil.show("支付失败")
                }

                override fun onPaySucceed(mOderId: String?) {
                    Timber.e(mOderId)
                    // Looks up the order by the server orderId, not by the id the SDK returns.
                    payViewModel.getOrderDetail(data.orderId.toString())
                }
            })
        } else {
            if (result.code == 7000) {
                showPayLimitDialog()
            } else
                ToastUtil.show("创建订单失败," + result.message)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Closes the whole host activity with no transition animation.
        ViewClickUtil.setSafeClickListener(binding.ivClose) {
            activity?.finish()
            activity?.overridePendingTransition(0, 0)
        }
        ViewClickUtil.setSafeClickListener(binding.tvPay) {
            // No order is placed and no click is tracked until the agreement box is checked.
            if (!binding.checkBox.isChecked) {
                ToastUtil.show(R.string.please_agree_user_agreement)
                return@setSafeClickListener
            }
            payViewModel.placeOrder()
            reportPurchaseClick()
        }
        ViewClickUtil.setSafeClickListener(binding.tvAgreement) {
            ToastUtil.show("示例云游戏服务协议")
            activity?.let {
                val intent = Intent(it, NoInteractH5Activity::class.java)
                intent.putExtra("url", agreementUrl)
                startActivity(intent)
            }
        }

        binding.checkBox.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            saveServerAgreement(buttonView, isChecked)
        })
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // These observers start only once the lazy load runs, so pager and price updates before
        // that point show up only when the observers first deliver the current values.
        payViewModel.pageState.observe(this) {
            selectTab(it)
        }
        payViewModel.payment.observe(this) {
            updatePayButtonPrice(it)
        }
    }

    private fun createCustomTab(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
        val context = container.context
        val tab = createTabView(position, context, adapter)
        return tab
    }

    /**
     * Text size and side padding come from dimension resources in pixels, and each tab starts
     * unselected.
     */
    private fun createTabView(position: Int, context: Context, adapter: PagerAdapter): HomeTabView {
        val tabView = HomeTabView(context)
        tabView.text = adapter.getPageTitle(position)
        tabView.setTypeface(Typeface.DEFAULT_BOLD)
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.view_dimen_42)
                .toFloat())
        tabView.setPadding(resources.getDimensionPixelOffset(R.dimen.view_dimen_48), 0,
                resources.getDimensionPixelOffset(R.dimen.view_dimen_48), 0)
        val textParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        tabView.layoutParams = textParams
        tabView.gravity = Gravity.CENTER
        tabView.dispatchSetSelected(false)
        return tabView
    }

    // 支付按钮点击
    fun reportPurchaseClick() {
        // The first tab maps to one category label and every other tab to the second one.
        val saleCategory = if (binding.viewPager.currentItem == 0) {"尊享卡"} else {"云钻"}
        val jsonObject = JSONObject()
        jsonObject.put("saleCategory",saleCategory)
        // With Android's JSONObject, a null quantity removes the key, so the tracking ext then
        // carries only saleCategory.
        jsonObject.put("cardCategory",payViewModel.quantity.value)
        val ext = jsonObject.toString()
        Tracker.instance.trackClick("712.0.0.0.17333",
            "payAction_0_0", "商品购买页", ext)
    }
}
