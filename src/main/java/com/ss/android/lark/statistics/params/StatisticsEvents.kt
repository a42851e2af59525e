package com.ss.android.lark.statistics.params

import com.ss.android.lark.statistics.extensions.EventParams

/** Event parameters that name where an event happened. */
object StatisticsEvents {
    @JvmField
    val FOLLOW_UP = EventParams(mapOf("location" to "follow_up"))
}
