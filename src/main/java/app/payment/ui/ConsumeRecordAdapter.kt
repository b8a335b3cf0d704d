/*
 * Binds consume-record rows into item_consume_db, and LoadMoreModule adds paging at the end of the
 * list. consumeType is set on the whole adapter and decides how every row labels its name and
 * amount: as diamond purchases or as time credits and usage. The date and the rounded game icon
 * are bound the same way for every type.
 */
package app.payment.ui

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zennorio.xianjian.mi.R
import com.zennorio.xianjian.mi.bean.ConsumeItem
import com.zennorio.xianjian.mi.ui.activity.ConsumeRecordListActivity.ConsumeType
import com.chad.library.adapter.base.module.LoadMoreModule
import java.text.SimpleDateFormat
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ConsumeRecordAdapter : BaseQuickAdapter<ConsumeItem, BaseViewHolder>(R.layout.item_consume_db), LoadMoreModule {

    /**
     * convert reads this value for every row, so a change shows only on rows bound after it,
     * unless the caller rebinds the list.
     */
    var consumeType: ConsumeType = ConsumeType.DIAMOND

    override fun convert(holder: BaseViewHolder, item: ConsumeItem) {

        when (consumeType) {
            ConsumeType.DIAMOND -> {
                // A null or empty gameName falls back to the generic purchase label.
                val name = if (TextUtils.isEmpty(item.gameName)) {
                    context.getString(R.string.cloud_diamonds_buy)
                } else item.gameName
                holder.setText(R.id.tv_game_name, name)
                // Only type 1 gets an explicit "+"; other types print the value as it is, so value
                // 50 shows "+50" for type 1 and "50" otherwise, each followed by the unit text.
                if (item.type == 1) {
                    holder.setText(
                        R.id.tv_resume_content,
                        "+${item.value}\u4e91\u94bb"
                    )
                } else {
                    holder.setText(
                        R.id.tv_resume_content,
                        "${item.value}\u4e91\u94bb"
                    )
                }
            }

            ConsumeType.TIME -> {
                // Type 1 shows resourceName and the credited value. Any other type shows gameName
                // and a minus sign before gameDuration, a different field from value.
                if (item.type == 1) {
                    holder.setText(R.id.tv_game_name, item.resourceName)
                    holder.setText(
                        R.id.tv_resume_content,
                        "+${item.value}\u5206\u949f"
                    )
                } else {
                    holder.setText(R.id.tv_game_name, item.gameName)
                    holder.setText(
                        R.id.tv_resume_content,
                        "-${item.gameDuration}\u5206\u949f"
                    )
                }
            }

            else -> {
            }
        }

        // Dates use the default locale and time zone. If formatting throws, tv_play_time is
        // cleared.
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            holder.setText(R.id.tv_play_time, simpleDateFormat.format(item.timestamp))
        } catch (e: Exception) {
            holder.setText(R.id.tv_play_time, "")
        }

        // If the load fails, Glide shows the unknown-avatar drawable; the corners are rounded with
        // radius 25 and margin 3.
        Glide.with(context)
            .load(item.gameIcon)
            .error(com.sobot.chat.R.drawable.ic_avatar_unknown)
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(25, 3)))
            .into(holder.getView<ImageView>(R.id.iv_game_pic))
    }
}
