/*
 * Keeps one flag that decides whether chat notifications show. The flag starts true and is
 * volatile, so a write made on one thread is seen by readers on other threads.
 */
package com.ss.android.vc.meeting.module.setting

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class SettingControl(meetingService: MeetingService, controlFacade: SettingControlFacade) :
    MeetingControl<IControlListener, SettingControlFacade>(meetingService, controlFacade), ISettingControl {
    @Volatile
    private var chatNotificationEnabled = true

    override fun shouldShowChatNotification(): Boolean = chatNotificationEnabled

    fun setChatNotificationEnabled(enabled: Boolean) {
        chatNotificationEnabled = enabled
    }
}
