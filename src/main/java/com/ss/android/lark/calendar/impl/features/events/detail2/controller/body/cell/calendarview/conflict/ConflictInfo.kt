/*
 * Holds immutable details about a scheduling conflict, as used by the conflict view. These are the
 * conflict date and start times, display text and a tag, layout items grouped by an integer day
 * index, and flags plus default and maximum heights in dp. As a data class, it gets equals,
 * hashCode and copy over all ten properties.
 */
package com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.conflict

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventLayoutItem

data class ConflictInfo(
        val conflictDate: CalendarDate,
        val conflictInstanceStartTime: Long,
        val firstInstanceTimeTimeSeconds: Long, //第一个日程的startTime
        val time: String,
        val conflictTag: String,
        val showJumpToCalendarView: Boolean,//是否显示跳转到日历视图
        val dayInstances: Map<Int, List<EventLayoutItem>>, //可能的dayIndexList集合
        val showConflictViewOverlay: Boolean,//默认高度的时候判断是否有遮挡元素
        val conflictViewDefaultHeightDp: Int,
        val conflictViewMaxHeightDp: Int
){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
