/*
 * Holds the calendar id, start and end times, time zone, repeat rule and optional event info for a
 * meeting profile. Equality, hashing and text all cover all six fields.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.calendar.v1.CalendarEventUniqueField

class OpenMeetingProfileData(
         val calendarId: String,
         val startTime: Long,
         val endTime: Long,
         val timeZoneId: String,
         val repeatRule: String,
         val eventInfo: CalendarEventUniqueField?
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(71206)
        }
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 136827)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is OpenMeetingProfileData) return false

        // Every field must match. eventInfo is compared with !=, so two nulls count as equal, and
        // a null never equals a non-null value.
        if (calendarId != other.calendarId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (timeZoneId != other.timeZoneId) return false
        if (repeatRule != other.repeatRule) return false
        if (eventInfo != other.eventInfo) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136826)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Fields are folded in the same order as in equals, with each step computing 31 * result
        // plus the next field's hash. A null eventInfo adds 0.
        var result = calendarId.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + timeZoneId.hashCode()
        result = 31 * result + repeatRule.hashCode()
        result = 31 * result + (eventInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136829)
        if (result.isSupported) {
            return result.result as String
        }
        // The text is labeled OpenMeetingProfileActivityData rather than with this class's name,
        // which matters when searching logs for it.
        return "OpenMeetingProfileActivityData(calendarId=$calendarId, startTime=$startTime, endTime=$endTime, timeZoneId=$timeZoneId, repeatRule=$repeatRule, eventInfo=$eventInfo)"
    }

}
