/*
 * Shows purchasable VIP options in a three-column grid and publishes the chosen option and its
 * position through the activity-scoped PayViewModel. The list comes from getUserResources("1"),
 * and the adapter's selectedPosition is the shared selection state. The selection is published on
 * three paths: a tap, a list arriving while pageState is 0, or pageState turning to 0 with a list
 * already loaded.
 */
package com.zennorio.xianjian.mi.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.viewmodel.PayViewModel
import com.welbenia.common.mvvm.BaseFragment
import app.payment.ui.PaymentVipAdapter
import app.ui.binding.FragmentPaymentVipBinding
import com.recycler.widget.decoration.SpacingDecorationBuilder
import kotlin.jvm.JvmStatic

class PaymentVipFragment : BaseFragment<FragmentPaymentVipBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle = Bundle()) =
            PaymentVipFragment().apply {
                arguments = args
            }
    }

    override fun getLayoutId(bundle: Bundle?): Int = R.layout.fragment_payment_vip

    /**
     * activityViewModels scopes this to the host activity, so pageState, payment and quantity are
     * shared with anything else using that activity's PayViewModel.
     */
    private val payViewModel: PayViewModel by activityViewModels()

    private var vipAdapter = PaymentVipAdapter()

    override fun initView(bundle: Bundle?) {
        // Republish the current selection whenever the page state switches to 0
        payViewModel.pageState.observe(this) {
            // Skips publishing until the list has loaded, because getItem needs data.
            if (vipAdapter.data.size > 0) {
                if (it != null) {
                    if (it == 0) {
                        payViewModel.payment.postValue(vipAdapter.getItem(vipAdapter.selectedPosition))
                        // quantity gets the selected index, not a count, so the third tile posts
                        // 2.
                        payViewModel.quantity.postValue(vipAdapter.selectedPosition)
                    }
                }
            }
        }
    }

    override fun initData(bundle: Bundle?) {

        binding.recyclerView.adapter = vipAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        val spacePixel = resources.getDimensionPixelSize(R.dimen.view_dimen_100)
        binding.recyclerView.addItemDecoration(
            SpacingDecorationBuilder
                .newBuilder()
                .spacing(spacePixel)
                .build()
        )

        // Each emission replaces the whole list but keeps selectedPosition, so with position 4 and
        // a new three-item list nothing is published.
        payViewModel.getUserResources("1").observe(this) { payInfo ->
            vipAdapter.setList(payInfo.toMutableList())

            if (payViewModel.pageState.value == 0 && vipAdapter.selectedPosition in vipAdapter.data.indices) {
                payViewModel.payment.postValue(vipAdapter.getItem(vipAdapter.selectedPosition))
                payViewModel.quantity.postValue(vipAdapter.selectedPosition)
            }
        }

    }

    override fun initListener(bundle: Bundle?) {
        vipAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            vipAdapter.selectedPosition = position
            vipAdapter.notifyDataSetChanged()
            // postValue delivers later on the main thread, and LiveData keeps only the latest
            // value if several posts arrive before delivery.
            payViewModel.payment.postValue(vipAdapter.getItem(position))
            payViewModel.quantity.postValue(vipAdapter.selectedPosition)
        }
    }

}
