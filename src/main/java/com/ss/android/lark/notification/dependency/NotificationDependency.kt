package com.ss.android.lark.notification.dependency

import com.ss.android.lark.passportc.api.PassportContext

/** What the notification module needs from the app: the passport of the signed-in user. */
interface NotificationDependency {
    fun passportContext(): PassportContext
}
