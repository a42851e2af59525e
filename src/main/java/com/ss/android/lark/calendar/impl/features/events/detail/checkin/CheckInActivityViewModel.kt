package com.ss.android.lark.calendar.impl.features.events.detail.checkin

import androidx.lifecycle.ViewModel

/**
 * The event instance that the check-in page is open for, shared by its tabs.
 */
class CheckInActivityViewModel : ViewModel() {
    var mCalendarId: Long = 0
    var mUid: String = ""
    var mOriginalTime: Long = 0
    var mStartTime: Long = -1
}
