/*
 * Registers the urgent-notice pipeline with the notification framework. It supplies a fixed type
 * id, a content builder that turns a raw Notice into an UrgentNotice, and a displayer that
 * produces EasterEggStatistics.
 */
package com.ss.android.lark.ding.service.impl.notification.handler

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.ding.service.impl.notification.entity.EasterEggStatistics
import com.ss.android.lark.ding.service.impl.notification.entity.UrgentNotice
import com.ss.android.lark.notification.export.AbstractNotification

class UrgentNotification :
        AbstractNotification<UrgentNotice, EasterEggStatistics>() {
    /**
     * The value must differ from every other notification type id the framework dispatches on.
     */
    override fun getNotificationType(): Int = 12

    override fun createContentBuilder(): AbstractNotification.NotificationContentBuilder<UrgentNotice> {
        // A new builder instance is created on each call.
        return UrgentFailedNotificationDataProcessor()
    }

    override fun createDisplayer(): AbstractNotification.AbstractNotificationDisplayer<EasterEggStatistics> {
        // The displayer's generic type must match the EasterEggStatistics entity type declared on
        // this class.
        return CalendarPushFlows()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
