package com.ss.android.lark.calendar.impl.features.calendarview.repository

import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.InstanceLayout

/** An event instance with where it is drawn in its day. */
class InstanceWithLayout(val instance: CalendarEventInstance, val layout: InstanceLayout)
