package com.ss.android.lark.calendar.impl.features.init

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarAppLifecycle
import com.ss.android.lark.calendar.impl.utils.MainThreadUtils
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.internal.PassportAccessor

/**
 * Initialises the calendar module at the app's start: the module's lifecycle is created, and the
 * calendar's lifecycle starts following the current user's passport.
 */
class InitCalendarModuleTask : AbstractLaunchTask<Any>() {
    override fun onExecute(context: Context) {
        MainThreadUtils.post {
            CalendarInitHolder.onModuleInit()
            val session = DependencyLocator.get(context, PassportContext::class.java).currentSession()
            val user = DependencyLocator.get(context, PassportAccessor::class.java).getUserComponent(session)
            val passport = DependencyLocator.get(user, PassportService::class.java)
            val appLifecycle = CalendarAppLifecycle(passport)
            appLifecycle.register()
            CalendarInitHolder.appLifecycle = appLifecycle
        }
    }
}
