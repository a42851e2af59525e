package com.ss.android.lark.notification.assembly.provider

import com.ss.android.lark.notification.dependency.NotificationDependency
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.internal.PassportAccessor

/** The notification module's provider of its dependency, as the generated factory calls it. */
object EasterEggStatistics {
    fun provideNotificationDependency(context: PassportContext, accessor: PassportAccessor): NotificationDependency =
        object : NotificationDependency {
            override fun passportContext(): PassportContext = context
        }
}
