package com.ss.android.lark.calendar.impl.features.init

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarAppLifecycle
import com.ss.android.lark.calendar.impl.utils.MainThreadUtils
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.container.PassportContainer
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.ScopeState

/**
 * Initialises the calendar module at the app's start: the module's lifecycle is created, and each
 * user coming online gets a calendar lifecycle that follows that user's passport.
 */
class InitCalendarModuleTask : AbstractLaunchTask<Any>() {
    override fun onExecute(context: Context) {
        val container = PassportContainer.getInstance()
        container.addListener(object : PassportListener {
            override fun passportContext(): PassportContext = container

            override fun afterPreparing(user: PassportUser?, currentState: ScopeState) {
                user ?: return
                val appLifecycle = CalendarAppLifecycle(container.getUserComponent(user.userSession))
                appLifecycle.register()
                CalendarInitHolder.appLifecycle = appLifecycle
            }
        })
        MainThreadUtils.post { CalendarInitHolder.onModuleInit() }
    }
}
