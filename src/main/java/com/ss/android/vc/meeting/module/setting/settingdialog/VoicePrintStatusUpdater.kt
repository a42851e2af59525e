/*
 * Runnable that hands a captured voice print status to the holder's updateVoicePrintStatus when
 * run.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import com.ss.android.vc.lark.setting.MyVoicePrintStatus

class VoicePrintStatusUpdater(private val holder: OtherSettingsViewHolder, private val status: MyVoicePrintStatus) : Runnable {
    override fun run() {
        holder.updateVoicePrintStatus(status)
    }
}
