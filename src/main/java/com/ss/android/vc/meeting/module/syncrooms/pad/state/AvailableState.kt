/*
 * Pad variant of the room-found state. After the base binding it reshapes the layout for the
 * popup: it moves the title block down, hides the close button and resizes the action button.
 */
package com.ss.android.vc.meeting.module.syncrooms.pad.state

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency
import com.ss.android.vc.meeting.module.syncrooms.state.RoomFoundState

class AvailableState(stateView: View?, viewDependency: RoomViewDependency) : RoomFoundState(stateView, viewDependency) {
    private var titleLayout: View? = null

    private fun adjustAvailableLayout() {
        titleLayout = stateView?.findViewById(R.id.sync_rooms_occupied_or_available_title_ly)
        titleLayout?.let {
            // The casts assume each view sits in a LinearLayout; any other parent would throw
            // ClassCastException.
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
            // The size is given in pixels from dp2px(16), so it follows screen density but, unlike
            // an sp size, not the user's font scale.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp2px(16).toFloat())
        }

    }

    override fun bindViews() {
        super.bindViews()
        adjustAvailableLayout()
    }
}
