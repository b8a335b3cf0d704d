/*
 * Binds one area entry to a list row: the name, the code with a leading plus sign, and an optional
 * section header.
 */
package com.xiaomi.passport.ui.internal

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.account.login.ui.session.AreaCodePickerListFragment
import com.xiaomi.passport.ui.R

class AreaCodePickerListItem(context: Context, attrs: AttributeSet)
    : LinearLayout(context, attrs) {
    /**
     * Filled in onFinishInflate from the row layout; until then they are null, and the safe calls
     * in bind leave the views untouched.
     */
    private var areaName: TextView? = null
    private var areaCodeView: TextView? = null
    private var sectionHeaderView: TextView? = null
    private var sectionHeaderLayout: View? = null

    fun bind(data: AreaCodePickerListFragment.AreaItem, sectionHeaderText: String?) {
        areaName?.text = data.areaName
        // For an area code of 86, the view shows +86.
        areaCodeView?.text = "+" + data.areaCode
        // A null or empty header hides the whole header layout; setting GONE on every bind also
        // clears a header left over on a reused row.
        if (!TextUtils.isEmpty(sectionHeaderText)) {
            sectionHeaderLayout?.visibility = View.VISIBLE
            sectionHeaderView?.text = sectionHeaderText
        } else {
            sectionHeaderLayout?.visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        areaName = findViewById(R.id.area)
        areaCodeView = findViewById(R.id.area_code)
        sectionHeaderView = findViewById(R.id.section_header)
        sectionHeaderLayout = findViewById(R.id.section_header_layout)
    }
}
