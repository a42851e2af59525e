package com.ss.android.lark.ding.service.impl.notification.plugin

import com.ss.android.lark.ding.service.impl.notification.handler.UrgentNotification

/** The urgent notification under the name the plugin gives it. */
typealias DefaultUrgentNotification = UrgentNotification
