/*
 * Base provider for MultiItem rows whose getAdapter yields the bound adapter as MultiItemAdapter,
 * or null otherwise.
 */
package adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import adapter.MultiItemAdapter
import adapter.item.MultiItem

abstract class MultiItemProvider : BaseItemProvider<MultiItem>() {

    override fun getAdapter() = super.getAdapter() as? MultiItemAdapter

}
