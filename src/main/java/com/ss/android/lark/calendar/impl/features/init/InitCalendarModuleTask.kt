package com.ss.android.lark.calendar.impl.features.init

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarAppLifecycle
import com.ss.android.lark.calendar.impl.utils.MainThreadUtils
import com.ss.android.lark.passportc.internal.LocalUserPassportService

/**
 * Initialises the calendar module at the app's start: the module's lifecycle is created, and the
 * calendar's lifecycle starts following the local user's passport.
 */
class InitCalendarModuleTask : AbstractLaunchTask<Any>() {
    override fun onExecute(context: Context) {
        MainThreadUtils.post {
            CalendarInitHolder.onModuleInit()
            val appLifecycle = CalendarAppLifecycle(LocalUserPassportService())
            appLifecycle.register()
            CalendarInitHolder.appLifecycle = appLifecycle
        }
    }
}
