/*
 * Builds the subtitle settings dialog as a titled SimpleBaseDialog and leaves showing it to the
 * caller, as RealtimeSubtitleControl.showSettings does.
 */
package com.ss.android.vc.meeting.module.subtitle.setting

import android.app.Activity
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.SimpleBaseDialog
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

object SubtitleSettingDialogFactory {
    /** The meeting's subtitle settings; null without a live activity. */
    @JvmStatic
    fun create(activity: Activity?, meetingInfo: MeetingInfo?): BaseDialog2? {
        // A null or finishing activity gets null instead of a dialog.
        if (activity == null || activity.isFinishing) return null
        return SimpleBaseDialog(activity, activity.getString(R.string.View_G_SubtitleSettings), null)
    }
}
