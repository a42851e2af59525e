/*
 * Backs the pad dialog's subtitle settings page with one empty FrameLayout built from the
 * activity. The activity, the meeting and the dialog are held for as long as the holder lives.
 */
package com.ss.android.vc.meeting.module.subtitle.setting

import android.app.Activity
import com.ss.android.vc.meeting.basedialog.PadDialog
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.meeting.basedialog.DialogViewHolder

/** The pad dialog's subtitle settings page. */
class SubtitleSettingsViewHolder(private val activity: Activity, private val meetingInfo: MeetingInfo, private val dialog: PadDialog<*, *>) : DialogViewHolder {
    private val root = FrameLayout(activity)

    /**
     * Returns the same frame on every call.
     */
    override fun getView(): View = root
}
