package com.ss.android.lark.track.event

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** Events of the message menu. */
object MessageMenuEvents {
    @JvmField
    val MENU_CLICK: StatisticsEvent = StatisticsEvent.of("target", "none")
}
