package com.ss.android.lark.ding.service.impl.notification.handler

import com.ss.android.lark.ding.service.impl.notification.entity.EasterEggStatistics
import com.ss.android.lark.ding.service.impl.notification.entity.UrgentNotice
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.entity.Notice

/** Shows urgent notices: builds each one's notification from its chat and message. */
class CalendarPushFlows : AbstractNotification.AbstractNotificationDisplayer<EasterEggStatistics> {
    override fun shouldDisplay(notice: Notice?): Boolean = notice is UrgentNotice && notice.shouldNotify

    override fun createEntity(notice: Notice?): EasterEggStatistics? {
        if (notice !is UrgentNotice) return null
        val builder = UrgentNotificationEntity(notice)
        builder.initialize()
        return builder.buildEntity()
    }

    /** Each urgent notice is a notification of its own. */
    override fun getDisplayMode(entity: EasterEggStatistics?): Int = 1
}
