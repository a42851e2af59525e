package com.ss.android.lark.calendar.impl.features.calendars.utils

import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.CalendarEventAttendee
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.SkinSetting
import com.norriren.component.universe_design.color.UDColorUtils
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.jxlh.R

/**
 * How event instances are shown: their colours on each skin, their texts and the user's answer.
 * Every event has the calendar's event colour.
 */
object CalendarEventUtils {
    fun getEventColor(instance: CalendarEventInstance, skinType: SkinSetting.SkinType): Int = ResourceUtils.getColor(R.color.calendar_event_default)

    fun getEventStartColor(instance: CalendarEventInstance, skinType: SkinSetting.SkinType): Int = UDColorUtils.getAlphaColor(getEventColor(instance, skinType), 0.3f)

    fun getEventEndColor(instance: CalendarEventInstance, skinType: SkinSetting.SkinType): Int = getEventColor(instance, skinType)

    fun getEventTileColor(instance: CalendarEventInstance, skinType: SkinSetting.SkinType): Int = UDColorUtils.getAlphaColor(getEventColor(instance, skinType), 0.15f)

    fun getFillColor(instance: CalendarEventInstance, skinType: SkinSetting.SkinType): Int =
        UDColorUtils.getAlphaColor(ResourceUtils.getColor(R.color.bg_body), if (skinType == SkinSetting.SkinType.DARK) 0.5f else 0.6f)

    fun getStrokeColor(instance: CalendarEventInstance, skinType: SkinSetting.SkinType): Int = getEventColor(instance, skinType)

    fun getTextColor(instance: CalendarEventInstance, skinType: SkinSetting.SkinType): Int =
        if (skinType == SkinSetting.SkinType.DARK) ResourceUtils.getColor(R.color.bg_body) else ResourceUtils.getColor(R.color.calendar_event_text)

    fun getTintColor(instance: CalendarEventInstance, skinType: SkinSetting.SkinType): Int = getEventTileColor(instance, skinType)

    /** The user's answer to the event; an instance that carries none counts as accepted. */
    fun getSelfStatus(instance: CalendarEventInstance): CalendarEventAttendee.Status = instance.self_attendee_status ?: CalendarEventAttendee.Status.ACCEPT

    fun getAttendeeStatus(instance: CalendarEventInstance): CalendarEventAttendee.Status = getSelfStatus(instance)

    /** The cell's title: the event's summary, or the untitled text. */
    fun getTimeText(instance: CalendarEventInstance, startCalendar: Calendar?, endCalendar: Calendar?): CharSequence =
        instance.summary?.takeIf { it.isNotEmpty() } ?: ResourceUtils.getString(R.string.Calendar_Common_NoTitle)

    fun getSubtitle(instance: CalendarEventInstance): CharSequence? = instance.location?.takeIf { it.isNotEmpty() }

    /** A calendar that is linked from another account rather than the user's own. */
    fun isLinkedCalendar(calendar: Calendar): Boolean = calendar.type == Calendar.Type.OTHER

    fun isValidUserId(id: String?): Boolean = !id.isNullOrEmpty() && id != "0"
}
