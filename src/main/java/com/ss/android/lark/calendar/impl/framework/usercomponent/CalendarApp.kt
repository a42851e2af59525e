package com.ss.android.lark.calendar.impl.framework.usercomponent

import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.MainViewModelService
import com.ss.android.lark.calendar.impl.features.init.CalendarInitHolder

/**
 * The calendar of one user: whose it is, and the service its views share.
 */
class CalendarApp(val userId: String, val tenantId: String?) {
    val mainViewModelService = MainViewModelService(userId, tenantId)

    companion object {
        @Volatile
        private var current: CalendarApp? = null

        /** The calendar of the user that the calendar's lifecycle follows, made anew when the user changed. */
        @JvmStatic
        fun get(): CalendarApp {
            val userId = CalendarInitHolder.appLifecycle?.passport?.user?.userInfo?.userId ?: ""
            return current?.takeIf { it.userId == userId } ?: CalendarApp(userId, null).also { current = it }
        }
    }
}
