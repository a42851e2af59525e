package com.ss.android.lark.calendar.impl.features.calendarview.repository

import android.util.SparseArray

/**
 * The instances of a range of days: the all-day ones, the timed ones of each day with their
 * layouts, and how long the server took (ms).
 */
class InstanceLoadResult(
    val instances: InstanceList,
    val dayLayouts: SparseArray<InstanceWithLayoutList>,
    val costTime: Long
)
