/*
 * Shows a camera-switch button on the local participant's tile unless the meeting setting disables
 * camera changes, and hides it otherwise. refreshVideoState reads participant and meeting from
 * grid info; the button is inflated from a stub the first time it must show, and its click calls
 * switchCamera on the grid dependency. Subclasses change the stub or replace the refresh.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.camera

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.common.utils.ViewParentUtils
import com.ss.android.vc.meeting.model.InMeetingSetting
import com.ss.android.vc.meeting.module.multi.GridViewHolder
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.module.multi.gridwidget.BaseGridContent
import com.ss.android.vc.meeting.utils.ParticipantUtil

open class CameraButtonBase(gridHost: InMeetingGridView) : BaseGridContent(gridHost) {
    override fun refreshVideoState() {
        val rootLayout = getRootLayout()
        val participant = getGridInfo().getParticipant()
        // Missing layout or participant hides any existing button.
        if (rootLayout == null || participant == null) {
            getCameraViewHolder()?.getCameraChangedBtn()?.visibility = View.GONE
            return
        }
        if (ParticipantUtil.isSelf(participant)) {
            val meeting = getGridInfo().getMeeting()
            val setting: InMeetingSetting? = meeting?.getSetting()
            // A missing meeting or setting counts as not disabled, so a self tile with a null
            // setting still shows the button.
            if (meeting == null || setting == null || !setting.isCameraChangeDisabled()) {
                if (getCameraViewHolder()?.getCameraChangedBtn() == null) {
                    initCameraButton(rootLayout)
                }
                getCameraViewHolder()?.getCameraChangedBtn()?.visibility = View.VISIBLE
                return
            }
        }
        getCameraViewHolder()?.getCameraChangedBtn()?.visibility = View.GONE
    }

    fun getCameraViewHolder(): GridViewHolder? {
        return getGridHost().viewHolder
    }

    /**
     * The stub is looked up in the given root; if it is not found nothing is inflated and no
     * listener is set, so the listener is attached only when inflation happens here.
     */
    open fun initCameraButton(mRootView: ViewGroup) {
        mRootView.findViewById<ViewStub>(R.id.grid_camera_changed_btn_view_stub)?.let { stub ->
            ViewParentUtils.inflateStub(stub)
            getCameraViewHolder()?.getCameraChangedBtn()?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    val dependency = getGridDependency()
                    dependency?.switchCamera()
                }
            })
        }
    }
}
