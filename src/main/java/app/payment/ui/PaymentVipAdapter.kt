/*
 * Binds VIP price options. The selected row gets a highlighted background and a matching badge
 * colour, and each row shows the strategy's introduction, its name, the price paid, and the
 * struck-through list price.
 */
package app.payment.ui

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.PaymentBean

class PaymentVipAdapter : BaseQuickAdapter<PaymentBean, BaseViewHolder>(R.layout.item_payment_vip) {
    /**
     * Starts at 0 and is compared with adapterPosition in convert; the caller has to rebind the
     * affected rows after changing it.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: PaymentBean) {
        if (selectedPosition == holder.adapterPosition) {
            holder.itemView.setBackgroundResource(R.drawable.shape_payment_selected)
            // getViewOrNull lets the badge recolouring skip layouts that have no tv_diamond_num.
            holder.getViewOrNull<TextView>(R.id.tv_diamond_num)?.setBackgroundResource(R.drawable.shape_top_round_solid_ac9157)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_payment_normal)
            holder.getViewOrNull<TextView>(R.id.tv_diamond_num)?.setBackgroundResource(R.drawable.shape_top_round_solid_33404b)
        }
        // 价格策略简介
        val introduction = item.priceStrategy?.introduction ?: ""
        holder.setText(R.id.tv_diamond_num, introduction)
        // vip 天数
        val name = item.priceStrategy?.name ?: ""
        holder.setText(R.id.tv_vip_day, name)
        // vip 实际支付 - 换算成元
        holder.setText(R.id.tv_currency_num, String.format("%.2f", (item.priceStrategy?.strikePrice ?: 0) / 100.0))
        // vip 原价 - 换算成元
        holder.getView<TextView>(R.id.tv_discount_num).apply {
            // OR-ing in the flag leaves the other paint flags alone, and setting it again on a
            // recycled view changes nothing.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            text = this@PaymentVipAdapter.context.getString(
                R.string.pay_discount_price,
                ((item.priceStrategy?.listPrice ?: 0).toDouble() / 100).toString()
            )
        }
    }
}
