package com.ss.android.lark.ding.service.impl.notification.entity

import com.ss.android.lark.notification.online.payload.NotificationPayload

/** The system notification an urgent notice is shown as. */
class EasterEggStatistics : NotificationPayload()
