package com.ss.android.vc.meeting.module.topbar.minutes

import android.app.Activity
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** Opens the minutes (the written record) of a meeting. */
class MinutesNavigator private constructor() {
    companion object {
        private val INSTANCE = MinutesNavigator()

        @JvmStatic
        fun getInstance(): MinutesNavigator = INSTANCE
    }

    /** The minutes open at the meeting's url with the minutes path. */
    fun openMinutes(activity: Activity?, meetingId: String?) {
        if (activity == null) return
        val meeting = MeetingManager.getInstance().getMeeting(meetingId) as? MeetingInfo
        val url = meeting?.getVideoChat()?.getMeetingUrl() ?: return
        DependencyHolder.getRouterDependency()?.openUrl(activity, "$url/minutes")
    }
}
