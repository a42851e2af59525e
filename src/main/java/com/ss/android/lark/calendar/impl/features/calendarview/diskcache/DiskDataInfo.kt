package com.ss.android.lark.calendar.impl.features.calendarview.diskcache

/**
 * Whose data a disk cache holds: the tenant, the user, and the time zone it was laid out in.
 */
data class DiskDataInfo(val tenantId: String, val userId: String, val timeZoneId: String)
