package com.ss.android.lark.mail.notification.online

import com.ss.android.lark.notification.online.payload.NotificationPayload

/**
 * The system notification of a new mail.
 */
class EasterEggPlayer : NotificationPayload()
