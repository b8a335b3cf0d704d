/*
 * Lists purchasable products in a three-column grid and reports the chosen one to the
 * activity-scoped PayViewModel through its payment and quantity values. The selection is pushed in
 * three cases: on an item tap, when pageState emits 1, and after products load while pageState is
 * already 1. quantity receives the selected list position, not a count.
 */
package com.zennorio.xianjian.mi.ui.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.payment.ui.PaymentDiamondAdapter
import app.ui.binding.FragmentPaymentDiamondBinding
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.PaymentBean
import com.zennorio.xianjian.mi.viewmodel.PayViewModel
import com.welbenia.common.mvvm.BaseFragment
import com.recycler.widget.decoration.SpacingDecorationBuilder

class PaymentDiamondFragment : BaseFragment<FragmentPaymentDiamondBinding>() {
    private val viewModel by activityViewModels<PayViewModel>()
    private val adapter = PaymentDiamondAdapter()

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle = Bundle()): PaymentDiamondFragment {
            val fragment = PaymentDiamondFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.fragment_payment_diamond
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        val margin = resources.getDimensionPixelSize(R.dimen.view_dimen_100)
        binding.recyclerView.addItemDecoration(
            SpacingDecorationBuilder.newBuilder().spacing(margin).build()
        )

        // Each emission of the returned LiveData replaces the whole grid through onProductsLoaded.
        viewModel.getUserResources("2").observe(this, this::onProductsLoaded)
        viewModel.pageState.observe(this, this::onPayTypeChanged)
    }

    private fun onPayTypeChanged(integer: Int?) {
        // The selection is posted only when pageState is 1 and the list has items; an empty list
        // posts nothing.
        if (adapter.data.size > 0 && integer == 1) {
            viewModel.payment.postValue(adapter.getItem(adapter.selectedPosition))
            viewModel.quantity.postValue(adapter.selectedPosition)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener(savedInstanceState: Bundle?) {
        adapter.setOnItemClickListener { adapter, view, position ->
            this.adapter.selectedPosition = position
            // Rebinds every cell so each redraws against the new selectedPosition.
            this.adapter.notifyDataSetChanged()
            viewModel.payment.postValue(this.adapter.getItem(position))
            viewModel.quantity.postValue(position)
        }
    }

    private fun onProductsLoaded(products: List<PaymentBean>) {
        adapter.setNewData(products.toMutableList())

        // This covers pageState reaching 1 before the products arrived, when onPayTypeChanged
        // found an empty list. The index check skips a stale position: selectedPosition 4 with a
        // new three-item list posts nothing.
        if (viewModel.pageState.value == 1 && adapter.selectedPosition in adapter.data.indices) {
            viewModel.payment.postValue(adapter.getItem(adapter.selectedPosition))
            viewModel.quantity.postValue(adapter.selectedPosition)
        }
    }
}
