/*
 * Camera-button variant using the same self-and-setting rule as the base, but inflating from the
 * gallery stub and switching visibility through ViewUtils show and dismiss rather than assigning
 * it.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.camera

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.common.utils.ViewParentUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.meeting.model.InMeetingSetting
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.utils.ParticipantUtil

class MeetingCameraButton(gridHost: InMeetingGridView) : CameraButtonBase(gridHost) {
    override fun refreshVideoState() {
        // Unlike the base, a missing layout or participant returns without hiding, so an existing
        // button keeps its last state.
        val rootLayout = getRootLayout() ?: return
        val participant = getGridInfo().getParticipant() ?: return

        if (ParticipantUtil.isSelf(participant)) {
            val meeting = getGridInfo().getMeeting()
            val setting: InMeetingSetting? = meeting?.getSetting()
            // A null meeting or setting still shows the button.
            if (meeting == null || setting == null || !setting.isCameraChangeDisabled()) {
                if (getCameraViewHolder()?.getCameraChangedBtn() == null) {
                    initCameraButton(rootLayout)
                }
                getCameraViewHolder()?.getCameraChangedBtn()?.let {
                    ViewUtils.show(it)
                }
                return
            }
        }

        // Reached for other participants or when camera changes are disabled.
        getCameraViewHolder()?.getCameraChangedBtn()?.let {
            ViewUtils.dismiss(it)
        }
    }

    /**
     * Same as the base but with the gallery stub id; the click listener is set only when this call
     * inflates the stub.
     */
    override fun initCameraButton(mRootView: ViewGroup) {
        mRootView.findViewById<ViewStub>(R.id.gallery_camera_changed_btn_view_stub)?.let { stub ->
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
