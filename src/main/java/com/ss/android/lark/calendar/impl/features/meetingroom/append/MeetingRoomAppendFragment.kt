package com.ss.android.lark.calendar.impl.features.meetingroom.append

import com.ss.android.lark.calendar.impl.framework.fragment.CalendarBaseFragment

/**
 * The page to add meeting rooms to an event; it is removed, not kept, when it closes.
 */
open class MeetingRoomAppendFragment : CalendarBaseFragment()
