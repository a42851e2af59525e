package com.ss.android.vc.meeting.basedialog

import com.ss.android.vc.statistics.event.EventRepo

/** What a dialog of a meeting reads: the meeting's ids and its event logging. */
interface DialogContext {
    fun getMeetingId(): String

    fun getCreatingId(): String

    fun getEventRepo(): EventRepo?
}
