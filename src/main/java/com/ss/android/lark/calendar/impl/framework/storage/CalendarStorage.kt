package com.ss.android.lark.calendar.impl.framework.storage

/**
 * The calendar module's folder in its storage space.
 */
object CalendarStorage {
    fun baseDir(): String = "calendar"
}
