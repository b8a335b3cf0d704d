/*
 * Builds a single ListView of areas sorted by region code, each row showing the country's display
 * name and its calling code. A row starts a letter group when its code's first letter differs from
 * the row above. A click sets the hosting activity's result and finishes it.
 */
package app.account.login.ui.session

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.xiaomi.passport.ui.R
import com.xiaomi.passport.ui.internal.AreaCodePickerListItem
import java.util.Locale

/**
 * The list of areas with their calling codes, by region code, each letter's first row under a
 * header. Picking one ends the activity with the area as its result (extras area_name and
 * area_code).
 */
open class AreaCodePickerListFragment : Fragment() {

    class AreaItem(val areaName: String, val areaCode: String)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        /**
         * Sorted region codes drive both the row order and the header letters, so items and
         * regions share indices.
         */
        val regions = AREA_CODES.keys.sorted()
        /**
         * The display name is in the device's default locale. Example: "DE" yields "Germany" in
         * English.
         */
        val items = regions.map { AreaItem(Locale("", it).displayCountry, AREA_CODES.getValue(it)) }
        val listView = ListView(inflater.context)
        listView.adapter = object : BaseAdapter() {
            override fun getCount() = items.size
            override fun getItem(position: Int) = items[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is rebound in full, header included, so no stale header survives
                // reuse.
                val row = (convertView ?: inflater.inflate(R.layout.passport_area_code_list_item, parent, false))
                        as AreaCodePickerListItem
                val letter = regions[position].substring(0, 1)
                // With the sorted codes AU, CA, CN, DE, the row for CA gets header "C" and the row
                // for CN gets null.
                val header = if (position == 0 || !regions[position - 1].startsWith(letter)) letter else null
                row.bind(items[position], header)
                return row
            }
        }
        listView.setOnItemClickListener { _, _, position, _ ->
            activity?.run {
                setResult(Activity.RESULT_OK, Intent()
                    .putExtra("area_name", items[position].areaName)
                    .putExtra("area_code", items[position].areaCode))
                finish()
            }
        }
        return listView
    }

    companion object {
        /**
         * Region codes are unique keys, but calling codes may repeat; US and CA both give "1".
         */
        private val AREA_CODES = mapOf(
            "CN" to "86", "HK" to "852", "MO" to "853", "TW" to "886", "US" to "1", "CA" to "1",
            "GB" to "44", "DE" to "49", "FR" to "33", "JP" to "81", "KR" to "82", "SG" to "65",
            "MY" to "60", "TH" to "66", "AU" to "61", "RU" to "7", "IN" to "91"
        )
    }
}
