package com.ss.android.lark.calendar.impl.framework.usercomponent

import com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel.MainViewModelService
import com.ss.android.lark.calendar.impl.features.init.CalendarInitHolder
import com.ss.android.lark.calendar.impl.rustadapter.push.CalendarPushFlows
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.merge

/**
 * The calendar of one user: whose it is (user and tenant), and the service its views share. While
 * the user's calendar runs, the server's pushes that events changed, were refreshed or synced tell
 * the views that events changed.
 */
class CalendarApp(val userId: String, val tenantId: String?) {
    val mainViewModelService = MainViewModelService(userId, tenantId)

    private var pushJob: Job? = null

    init {
        pushJob = CalendarInitHolder.appLifecycle?.launchWhenStarted {
            merge(CalendarPushFlows.calendarEventChangedFlow, CalendarPushFlows.eventRefreshFlow, CalendarPushFlows.syncFlow)
                .collect { mainViewModelService.eventChangedFlow.post(it) }
        }
    }

    companion object {
        @Volatile
        private var current: CalendarApp? = null

        /** The calendar of the app's current user, made anew when the user changed. */
        @JvmStatic
        fun get(): CalendarApp {
            val passport = ApiUtils.getApi(IPassportApi::class.java)
            val userId = passport.getUserId()
            val tenantId = passport.getTenantId()
            return current?.takeIf { it.userId == userId && it.tenantId == tenantId }
                ?: CalendarApp(userId, tenantId).also { current?.pushJob?.cancel(); current = it }
        }
    }
}
