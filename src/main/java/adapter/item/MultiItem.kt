package adapter.item

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * An item of a [adapter.MultiItemAdapter]: its [itemType] picks the provider that draws it.
 */
interface MultiItem : MultiItemEntity
