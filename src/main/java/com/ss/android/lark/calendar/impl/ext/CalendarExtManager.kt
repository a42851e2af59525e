package com.ss.android.lark.calendar.impl.ext

import com.bytedance.i18n.claymore.PluginServiceLoader
import com.ss.android.lark.calendar.api.ext.CalendarExtType
import com.ss.android.lark.calendar.api.ext.ICalendarExt

/**
 * The extensions that the modules add to the calendar, from every [ICalendarExt] that the service
 * loader finds.
 */
object CalendarExtManager {
    fun <T> getExtensions(type: CalendarExtType, extClass: Class<T>): List<T> {
        val result = mutableListOf<T>()
        PluginServiceLoader.loadAll(ICalendarExt::class.java).forEach { ext ->
            ext.getExtensions(type).filter { extClass.isInstance(it) }.forEach { result.add(extClass.cast(it)) }
        }
        return result
    }
}
