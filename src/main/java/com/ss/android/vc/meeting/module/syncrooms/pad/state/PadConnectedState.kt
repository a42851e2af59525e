/*
 * Pad variant of the connected state. After the base binding it resizes and restyles the connected
 * view for the popup. The device icon gets a fixed 62x40dp size, a 24dp top margin and the
 * vc_pad_device_mute drawable. The close button is hidden, and the title and info texts get new
 * margins.
 */
package com.ss.android.vc.meeting.module.syncrooms.pad.state

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency
import com.ss.android.vc.meeting.module.syncrooms.state.ConnectedState

class PadConnectedState(stateView: View?, viewDependency: RoomViewDependency) : ConnectedState(stateView, viewDependency) {

    private fun getDeviceDescription() {
        val devicesIcon = stateView?.findViewById<AppCompatImageView>(R.id.sync_rooms_connected_icon)
        devicesIcon?.let {
            val paramsView = it.layoutParams as LinearLayout.LayoutParams
            paramsView.width = ViewUtils.dp2px(62)
            paramsView.height = ViewUtils.dp2px(40)
            paramsView.topMargin = ViewUtils.dp2px(24)
            it.layoutParams = paramsView
        }

        // Set after the base binding, so this drawable takes the place of whatever image the icon
        // held before.
        devicesIcon?.setImageDrawable(ViewUtils.getDrawable(R.drawable.vc_pad_device_mute))

        closeButton?.let {
            ViewUtils.hide(it)
        }
        val descLabel = stateView?.findViewById<View>(R.id.sync_rooms_connected_title)
        descLabel?.let {
            val paramsLabel = it.layoutParams as LinearLayout.LayoutParams
            paramsLabel.topMargin = ViewUtils.dp2px(12)
            it.layoutParams = paramsLabel
        }

        // The info text gets 36dp above and 14dp below; like the casts above, this assumes a
        // LinearLayout parent.
        val devicesInfoDesc = stateView?.findViewById<View>(R.id.sync_rooms_connected_info_tv)
        devicesInfoDesc?.let {
            val paramsInfo = it.layoutParams as LinearLayout.LayoutParams
            paramsInfo.topMargin = ViewUtils.dp2px(36)
            paramsInfo.bottomMargin = ViewUtils.dp2px(14)
            it.layoutParams = paramsInfo
        }
    }

    override fun bindViews() {
        // Running after super.bindViews means these settings are applied last.
        super.bindViews()
        getDeviceDescription()
    }
}
