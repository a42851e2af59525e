/*
 * Holds mutable subtitle state kept on the client. isReuseAsrTask is null by default, and
 * lastSegId starts at Long.MIN_VALUE, below any Long.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.control

import com.ss.android.vc.entity.InMeetingData

data class SubtitleLocalState(
    var breakoutRoomId: String? = "",
    var isSubtitleOn: Boolean = false,
    var isHistoryOpen: Boolean = false,
    var status: InMeetingData.SubtitleStatusData.Status = InMeetingData.SubtitleStatusData.Status.STATUS_UNKNOWN,
    var isReuseAsrTask: Boolean? = null,
    var lastSegId: Long = Long.MIN_VALUE,
)
