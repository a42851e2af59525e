/*
 * Camera-button variant whose refresh does nothing, leaving any existing button untouched.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.camera

import com.ss.android.vc.meeting.module.multi.InMeetingGridView

class CameraButtonHidden(gridHost: InMeetingGridView) : CameraButtonBase(gridHost) {
    override fun refreshVideoState() {
        // 空实现
    }
}
