/*
 * Holds one calendar event instance together with the skin, past-event mask flag, calendar and
 * visibility that bind functions set on it. It also owns one CellBorderHelper, created with the
 * holder, which does the drawing.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.CalendarSetting
import com.bytedance.lark.pb.calendar.v1.SkinSetting

/**
 * 事件数据容器 — 纯数据，不含渲染逻辑
 *
 * 渲染由 CellBorderHelper + EventStyler 扩展函数完成。
 *
 * @property renderer CellBorderHelper 实例
 * @property calendar 关联的日历
 */
open class DayEventHolder(
    val instance: CalendarEventInstance,
    var calendar: Calendar? = null,
    skinType: SkinSetting.SkinType = CalendarSetting.DEFAULT_SKIN_TYPE,
    var showPastEventsMask: Boolean = CalendarSetting.DEFAULT_SHOW_PAST_EVENTS_MASK
) {
    var skinType: SkinSetting.SkinType = skinType
        set(v) { field = v }

    /**
     * Never reassigned, so every bind call on this holder draws through the same helper.
     */
    val renderer = CellBorderHelper()

    /** 可见性标志 */
    var visible = true
}
