package com.ss.android.vc.common.utils

import android.app.Activity
import android.view.View

object ViewUtils {
    @JvmStatic
    fun show(view: View?) = ViewUtils3.show(view)

    @JvmStatic
    fun hide(view: View?) = ViewUtils3.hide(view)

    /** Whether the activity shows a meeting: the meeting page or its shadow page. */
    @JvmStatic
    fun isInMeetingWindow(activity: Activity?): Boolean =
        activity is com.ss.android.vc.meeting.module.base.MeetingActivity
}
