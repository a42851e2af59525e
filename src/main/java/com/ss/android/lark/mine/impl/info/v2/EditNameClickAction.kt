/*
 * Click handler for the name field: it reports whether editing is enabled, then either saves the
 * name currently shown in my_profile_name or shows a no-permission tip.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.view.View
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mine.impl.statistics.profile.ProfileStatistics

class EditNameClickAction(
    private val enableEdit: Boolean,
    private val fragment: ProfileInfoFragment,
) : (View) -> Unit {

    override fun invoke(it: View) {
        ProfileStatistics.reporter.reportEditEnabled(enableEdit)
        if (enableEdit) {
            // The !! throws if the layout lacks this view.
            val name: TextView = fragment.requireView().findViewById(R.id.my_profile_name)!!
            fragment.saveName(name.text.toString())
        } else {
            fragment.showNoPermissionTip()
        }
    }
}
