/*
 * Carries a conflict's date, instance start time, ConflictType and layout items grouped by day
 * index. It also holds the current day's minimum start and maximum end times, and it is delivered
 * as a DetailStateEvent. Being a plain class, it compares by identity.
 */
package com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict

import com.bytedance.lark.pb.calendar.v1.ConflictType
import com.ss.android.lark.calendar.api.detail.state.DetailStateEvent
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventLayoutItem

class ConflictTypeInfo(
        val conflictDate:CalendarDate,
        val conflictInstanceStartTime: Long,
        val conflictType: ConflictType,
        val dayInstances: Map<Int, List<EventLayoutItem>>,//可能的dayIndexList集合
        val currentDayMinStartTime: Long,
        val currentDayMaxEndTime:Long
): DetailStateEvent
