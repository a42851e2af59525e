package com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel

import java.util.TimeZone

/**
 * What the calendar's views share: the time zone they show, and whose calendar it is.
 */
open class MainViewModelService(private val userId: String, private val tenantId: String?) {
    /** The time zone that the views show. */
    interface TimeZoneSource {
        fun getTimeZone(): TimeZone
    }

    private val timeZoneSource = object : TimeZoneSource {
        override fun getTimeZone(): TimeZone = TimeZone.getDefault()
    }

    fun getTimeZoneSource(): TimeZoneSource = timeZoneSource

    fun getUserId(): String = userId

    fun getTenantId(): String? = tenantId
}
