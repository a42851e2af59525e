package com.ss.android.lark.calendar.impl.features.calendarview.repository

import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance

/** Event instances, in the order they are shown. */
class InstanceList : ArrayList<CalendarEventInstance>()
