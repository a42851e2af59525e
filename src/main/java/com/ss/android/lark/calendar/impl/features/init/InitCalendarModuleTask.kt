package com.ss.android.lark.calendar.impl.features.init

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarAppLifecycle
import com.ss.android.lark.calendar.impl.utils.MainThreadUtils
import com.ss.android.lark.passportc.container.PassportContainer

/**
 * Initialises the calendar module at the app's start: the module's lifecycle is created, and the
 * calendar's lifecycle starts following the current user's passport service.
 */
class InitCalendarModuleTask : AbstractLaunchTask<Any>() {
    override fun onExecute(context: Context) {
        MainThreadUtils.post {
            CalendarInitHolder.onModuleInit()
            val passport = PassportContainer.getInstance()
            val appLifecycle = CalendarAppLifecycle(passport.getUserComponent(passport.currentSession()))
            appLifecycle.register()
            CalendarInitHolder.appLifecycle = appLifecycle
        }
    }
}
