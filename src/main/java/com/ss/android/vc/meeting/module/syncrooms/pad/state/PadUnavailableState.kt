/*
 * Pad variant of the unavailable state. After the base binding it tightens the layout for the
 * popup. It lowers the title block, strips the end margins from both title lines and hides the
 * close button. It also resizes unavailableButton to match the action buttons in the other pad
 * states.
 */
package com.ss.android.vc.meeting.module.syncrooms.pad.state

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency
import com.ss.android.vc.meeting.module.syncrooms.state.UnavailableState

class PadUnavailableState(stateView: View?, viewDependency: RoomViewDependency) : UnavailableState(stateView, viewDependency) {

    private fun adjustUnavailableLayout() {
        // Each lookup is null-checked, so a layout missing any of these ids just skips that
        // change.
        val titleLayout = stateView?.findViewById<View>(R.id.sync_rooms_unavailable_title_ly)
        titleLayout?.let {
            val paramsLy = it.layoutParams as LinearLayout.LayoutParams
            paramsLy.topMargin = ViewUtils.dp2px(18)
            paramsLy.marginEnd = 0
            it.layoutParams = paramsLy
        }
        val titleMicAndDevice = stateView?.findViewById<View>(R.id.sync_rooms_unavailable_title)
        titleMicAndDevice?.let {
            val paramsMic = it.layoutParams as LinearLayout.LayoutParams
            paramsMic.topMargin = 0
            paramsMic.marginEnd = 0
            it.layoutParams = paramsMic
        }
        val titleSuggestion = stateView?.findViewById<View>(R.id.sync_rooms_unavailable_title2)
        titleSuggestion?.let {
            // Only the end margin changes here; this line keeps its existing top margin.
            val paramsSuggest = it.layoutParams as LinearLayout.LayoutParams
            paramsSuggest.marginEnd = 0
            it.layoutParams = paramsSuggest
        }
        closeButton?.let {
            ViewUtils.hide(it)
        }

        unavailableButton?.let {
            val paramsBtn = it.layoutParams as LinearLayout.LayoutParams
            paramsBtn.bottomMargin = ViewUtils.dp2px(20)
            paramsBtn.height = ViewUtils.dp2px(36)
            it.layoutParams = paramsBtn
            // The size is 16dp converted to pixels; with COMPLEX_UNIT_PX the font scale setting
            // does not apply.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dp2px(16).toFloat())
        }
    }

    override fun bindViews() {
        super.bindViews()
        adjustUnavailableLayout()
    }
}
