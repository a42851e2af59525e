/*
 * Idle camera-button variant; refresh never creates, shows or hides the button.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.camera

import com.ss.android.vc.meeting.module.multi.InMeetingGridView

class CameraButtonIdle(gridHost: InMeetingGridView) : CameraButtonBase(gridHost) {
    override fun refreshVideoState() {
        // 空实现
    }
}
