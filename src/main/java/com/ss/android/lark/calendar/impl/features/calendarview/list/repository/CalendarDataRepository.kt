package com.ss.android.lark.calendar.impl.features.calendarview.list.repository

import android.content.Context
import android.util.SparseArray
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesResponse
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.list.util.CalendarEventArrayConverter
import com.ss.android.lark.log.Log
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File

/**
 * The list view's disk cache, one per user ([cacheKey]): the events of one range of days (the
 * month grid of today), so that the list shows them at once the next time it opens.
 */
class CalendarDataRepository(private val context: Context, private val cacheKey: String) {
    /** The cached events of the days from [startDay] to [endDay]. */
    class CacheInfo(val startDay: Int, val endDay: Int, val eventList: SparseArray<List<CalendarEventInstance>>)

    private fun cacheFile(): File = File(File(context.filesDir, "calendar_list"), "events_$cacheKey")

    fun saveCache(startDay: Int, endDay: Int, eventList: SparseArray<List<CalendarEventInstance>>) {
        val instances = LinkedHashSet<CalendarEventInstance>()
        for (i in 0 until eventList.size()) instances.addAll(eventList.valueAt(i))
        try {
            val file = cacheFile()
            file.parentFile?.mkdirs()
            DataOutputStream(file.outputStream()).use {
                it.writeInt(startDay)
                it.writeInt(endDay)
                it.write(GetDaysInstancesResponse.Builder().instances(instances.toList()).build().encode())
            }
        } catch (e: Exception) {
            Log.e(TAG, "saveCache", e)
        }
    }

    /** The cache when it holds [selectedDate]'s day. */
    fun readCache(selectedDate: CalendarDate): CacheInfo? {
        val file = cacheFile()
        if (!file.exists()) return null
        return try {
            DataInputStream(file.inputStream()).use {
                val startDay = it.readInt()
                val endDay = it.readInt()
                if (selectedDate.julianDay !in startDay..endDay) return null
                val instances = GetDaysInstancesResponse.ADAPTER.decode(it.readBytes()).instances
                CacheInfo(startDay, endDay, CalendarEventArrayConverter.convert(instances, startDay, endDay))
            }
        } catch (e: Exception) {
            Log.e(TAG, "readCache", e)
            null
        }
    }

    companion object {
        private const val TAG = "CalendarDataRepository"
    }
}
