/*
 * Pad variant of the occupied-or-available state. After the base binding it applies the same pad
 * layout changes as AvailableState: the title block moves down 18dp with no end margin, the close
 * button is hidden, and the action button becomes 36dp tall with a 20dp bottom margin.
 */
package com.ss.android.vc.meeting.module.syncrooms.pad.state

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency
import com.ss.android.vc.meeting.module.syncrooms.state.OccupiedOrAvailableState

class OccupiedState(stateView: View?, viewDependency: RoomViewDependency) : OccupiedOrAvailableState(stateView, viewDependency) {
    private var titleLayout: View? = null

    private fun updateSuggestionText() {
        // The found view is kept in titleLayout; the LinearLayout casts below throw if a parent is
        // another layout type.
        titleLayout = stateView?.findViewById(R.id.sync_rooms_occupied_or_available_title_ly)
        titleLayout?.let {
            val paramsLy = it.layoutParams as LinearLayout.LayoutParams
            paramsLy.topMargin = ViewUtils.dp2px(18)
            paramsLy.marginEnd = 0
            it.layoutParams = paramsLy
        }
        closeButton?.let {
            ViewUtils.hide(it)
        }

        actionButton?.let {
            val paramsBtn = it.layoutParams as LinearLayout.LayoutParams
            paramsBtn.bottomMargin = ViewUtils.dp2px(20)
            paramsBtn.height = ViewUtils.dp2px(36)
            it.layoutParams = paramsBtn
            // Pixel units from dp2px keep the text size fixed against the user's font scale.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp2px(16).toFloat())
        }

    }

    override fun bindViews() {
        super.bindViews()
        updateSuggestionText()
    }
}
