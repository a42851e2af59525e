/*
 * Pad variant of the scanning state that hides the close button and adds 40dp above the loading
 * block and 40dp below its second text line.
 */
package com.ss.android.vc.meeting.module.syncrooms.pad.state

import android.view.View
import android.widget.LinearLayout
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency
import com.ss.android.vc.meeting.module.syncrooms.state.ScanningState

class PadScanningState (stateView: View?, viewDependency: RoomViewDependency) : ScanningState(stateView, viewDependency) {

    /**
     * This override does not call super.bindViews, so only the adjustments below run when views
     * are bound.
     */
    override fun bindViews() {
        closeButton?.let {
            ViewUtils.hide(it)
        }
        val scanOne = stateView?.findViewById<View>(R.id.sync_rooms_scanning_loading_view_ly)
        scanOne?.let {
            // Assumes a LinearLayout parent; any other layout type would throw ClassCastException.
            val itemLp = it.layoutParams as LinearLayout.LayoutParams
            itemLp.topMargin = ViewUtils.dp2px(40)
            it.layoutParams = itemLp
        }
        val scanTwo = stateView?.findViewById<View>(R.id.sync_rooms_scanning_loading_view_tv2)
        scanTwo?.let {
            val itemtwoLp = it.layoutParams as LinearLayout.LayoutParams
            itemtwoLp.bottomMargin = ViewUtils.dp2px(40)
            it.layoutParams = itemtwoLp
        }
    }
}
