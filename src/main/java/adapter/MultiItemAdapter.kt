package adapter

import adapter.item.MultiItem
import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * A list of [MultiItem]s, each drawn by the provider (added with addItemProvider) whose itemType
 * matches the item's.
 */
open class MultiItemAdapter(data: MutableList<MultiItem>? = null) : BaseProviderMultiAdapter<MultiItem>(data) {
    override fun getItemType(data: List<MultiItem>, position: Int): Int = data[position].itemType
}
