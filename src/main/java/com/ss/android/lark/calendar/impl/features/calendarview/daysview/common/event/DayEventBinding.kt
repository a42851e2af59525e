/*
 * Extension functions that store style or calendar inputs on a DayEventHolder and then push them
 * into its CellBorderHelper renderer. The style binders record skinType and showPastEventsMask on
 * the holder before delegating to applyFillStyle or applyOutlineStyle. The calendar binders record
 * a calendar and set the renderer's text from CalendarEventUtils.getTimeText for the holder's
 * instance.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.SkinSetting
import com.ss.android.lark.calendar.impl.features.calendars.utils.CalendarEventUtils

/**
 * 将数据绑定到 DayEventHolder 的渲染器
 */
fun DayEventHolder.bindFillStyle(skinType: SkinSetting.SkinType, showPastEventsMask: Boolean) {
    // The holder fields are updated before drawing, so the holder's stored state matches what the
    // renderer was just given.
    this.skinType = skinType
    this.showPastEventsMask = showPastEventsMask
    renderer.applyFillStyle(instance, skinType, showPastEventsMask)
}

fun DayEventHolder.bindOutlineStyle(skinType: SkinSetting.SkinType, showPastEventsMask: Boolean) {
    this.skinType = skinType
    this.showPastEventsMask = showPastEventsMask
    renderer.applyOutlineStyle(instance, skinType, showPastEventsMask)
}

fun DayEventHolder.bindCalendar(calendar: Calendar?) {
    this.calendar = calendar
    renderer.setTexts(CalendarEventUtils.getTimeText(instance, null, null), null)
}

/**
 * Only the start calendar becomes the holder's calendar. Both bounds go to getTimeText, and the
 * second text slot is cleared with null.
 */
fun DayEventHolder.bindCalendarRange(startCalendar: Calendar?, endCalendar: Calendar?) {
    this.calendar = startCalendar
    renderer.setTexts(CalendarEventUtils.getTimeText(instance, startCalendar, endCalendar), null)
}

/**
 * Unlike the binders above, this one fills the second text slot with the instance's subtitle
 * instead of null.
 */
fun DayEventHolder.bindCalendarRangeWithFlag(startCalendar: Calendar?, endCalendar: Calendar?, showPastEventsMask: Boolean) {
    this.calendar = startCalendar
    renderer.setTexts(
        CalendarEventUtils.getTimeText(instance, startCalendar, endCalendar),
        CalendarEventUtils.getSubtitle(instance)
    )
}
