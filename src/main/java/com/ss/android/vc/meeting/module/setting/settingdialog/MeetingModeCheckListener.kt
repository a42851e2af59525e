/*
 * Forwards every check change of the attached button straight to MultiMeetingSettings as the
 * meeting mode enabled flag, keeping no state of its own.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.widget.CompoundButton
import com.ss.android.vc.meeting.module.multi.MultiMeetingSettings

object MeetingModeCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        MultiMeetingSettings.setMeetingModeEnabled(isChecked)
    }
}
