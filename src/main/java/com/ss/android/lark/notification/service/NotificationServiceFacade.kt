package com.ss.android.lark.notification.service

/** The notification service of a user scope, as other modules hold it. */
interface NotificationServiceFacade
