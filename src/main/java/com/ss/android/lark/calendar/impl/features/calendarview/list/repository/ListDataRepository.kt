package com.ss.android.lark.calendar.impl.features.calendarview.list.repository

import com.ss.android.lark.calendar.impl.features.calendarview.cache.range.DayRange
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the list view's queries, one per range of days: a range already queried is not queried
 * again unless the UI must be updated, a new query of a range replaces one still running, and
 * ranges outside the kept range are forgotten.
 */
class ListDataRepository(private val scope: CoroutineScope) {
    private val jobs = ConcurrentHashMap<DayRange, Job>()

    fun initCacheData() {
        jobs.clear()
    }

    fun clearCacheData() {
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }

    fun submitRequestTask(
        startJulianDay: Int,
        endJulianDay: Int,
        needUpdateUi: Boolean,
        cacheRange: DayRange,
        task: suspend (CoroutineScope) -> Unit
    ) {
        val range = DayRange(startJulianDay, endJulianDay)
        if (!needUpdateUi && jobs.containsKey(range)) return
        jobs.keys.removeAll { !cacheRange.overlaps(it) }
        jobs.put(range, scope.launch(Dispatchers.IO) { task(this) })?.cancel()
    }
}
