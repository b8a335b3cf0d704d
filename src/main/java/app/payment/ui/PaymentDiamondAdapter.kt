/*
 * Binds diamond price options and highlights the row whose position equals selectedPosition. The
 * price text comes from strikePrice divided by 100.
 */
package app.payment.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.PaymentBean

class PaymentDiamondAdapter : BaseQuickAdapter<PaymentBean, BaseViewHolder>(R.layout.item_payment_diamond) {
    /**
     * Starts at 0, so the first row is highlighted; after changing it, the caller must rebind the
     * old and new rows, because only convert sets the background.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: PaymentBean) {
        if (selectedPosition == holder.adapterPosition) {
            holder.itemView.setBackgroundResource(R.drawable.shape_payment_selected)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_payment_normal)
        }
        val name = item.priceStrategy?.name ?: ""
        holder.setText(R.id.tv_diamond_num, name)

        val strikePrice = item.priceStrategy?.strikePrice ?: 0
        // 1999 becomes "19.99"; a missing strategy shows "0.00". Formatting uses the default
        // locale's decimal separator.
        val formatPrice = String.format("%.2f", strikePrice/100.0)
        holder.setText(R.id.tv_currency_num, formatPrice)
    }
}
