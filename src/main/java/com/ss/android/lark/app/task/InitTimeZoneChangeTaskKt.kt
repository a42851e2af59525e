/*
 * Compares two time zones' UTC offsets at the current instant, daylight-saving shifts included.
 */
@file:JvmName("InitTimeZoneChangeTaskKt")

package com.ss.android.lark.app.task

import java.util.Date
import java.util.TimeZone

fun isSameOffset(oldZone: TimeZone, newZone: TimeZone): Boolean {
    val time: Long = Date().getTime()
    return oldZone.getOffset(time) == newZone.getOffset(time)
}
