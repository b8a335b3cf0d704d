/*
 * Holds two fixed tabs, the VIP card page and the diamond page, with their titles kept in matching
 * order.
 */
package app.payment.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zennorio.xianjian.mi.ui.fragment.PaymentDiamondFragment
import com.zennorio.xianjian.mi.ui.fragment.PaymentVipFragment

/**
 * With this behaviour, only the visible page is resumed; the other page is held at STARTED.
 */
class PaymentPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * getCount counts titles, so this list must stay the same length and in the same order as
     * fragments.
     */
    private var titles = listOf("\u5c0a\u4eab\u5361", "\u4e91\u94bb")
    private var fragments = mutableListOf<Fragment>()
    init {
        populateFragments()
    }

    private fun populateFragments() {
        fragments.clear()
        fragments.add(PaymentVipFragment.newInstance())
        fragments.add(PaymentDiamondFragment.newInstance())
        notifyDataSetChanged()
    }


    override fun getCount(): Int = titles.size

    /**
     * FragmentPagerAdapter calls this only when it finds no fragment under the tag from getItemId,
     * so after a restore the restored fragment is shown instead of these instances.
     */
    override fun getItem(position: Int): Fragment=fragments[position]

    /**
     * FragmentPagerAdapter tags saved fragments by this id. It is tied to the position,
     * not the fragment instance.
     */
    override fun getItemId(position: Int): Long =position.toLong()

    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
