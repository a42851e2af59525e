package com.ss.android.lark.calendar.impl.features.init

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarAppLifecycle
import com.ss.android.lark.calendar.impl.utils.MainThreadUtils
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.PassportOnlineState
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.ScopeState
import com.ss.android.lark.passportc.internal.PassportAccessor

/**
 * Initialises the calendar module at the app's start: the module's lifecycle is created, and each
 * user coming online gets a calendar lifecycle that follows that user's passport service; once a
 * user is online, the module may work with the Rust SDK.
 */
class InitCalendarModuleTask : AbstractLaunchTask<Any>() {
    override fun onExecute(context: Context) {
        MainThreadUtils.post { CalendarInitHolder.onModuleInit() }
        val container = DependencyLocator.get(context, PassportContext::class.java)
        container.addListener(object : PassportListener {
            override fun passportContext(): PassportContext = container

            override fun afterPreparing(user: PassportUser?, currentState: ScopeState) {
                user ?: return
                val component = DependencyLocator.get(context, PassportAccessor::class.java).getUserComponent(user.userSession)
                val passport = DependencyLocator.get(component, PassportService::class.java)
                val appLifecycle = CalendarAppLifecycle(passport)
                appLifecycle.register()
                CalendarInitHolder.appLifecycle = appLifecycle
            }

            override fun onUserOnline(state: PassportOnlineState) {
                MainThreadUtils.post { CalendarInitHolder.onRustReady() }
            }
        })
    }
}
