package com.ss.android.lark.notification.statistics

/** The notification module's statistics service. */
interface NotificationStatistics
