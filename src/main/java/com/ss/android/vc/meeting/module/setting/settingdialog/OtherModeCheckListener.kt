/*
 * Follows the same pattern as the meeting mode listener, but writes the checked state to
 * MultiMeetingSettings as the other mode flag.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.widget.CompoundButton
import com.ss.android.vc.meeting.module.multi.MultiMeetingSettings

object OtherModeCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        MultiMeetingSettings.setOtherModeEnabled(isChecked)
    }
}
