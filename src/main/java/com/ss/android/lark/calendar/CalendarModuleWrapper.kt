/*
 * Holds the calendar's extension classes as nested types; the app link extension pairs seven link
 * paths with the calendar handlers that open them, one new handler each.
 */
package com.ss.android.lark.calendar

import android.content.Context
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension
import com.ss.android.lark.calendar.impl.wrapper.handler.CalendarViewAppLinkHandler
import com.ss.android.lark.calendar.impl.wrapper.handler.EditCalendarAppLinkHandler
import com.ss.android.lark.calendar.impl.wrapper.handler.OpenAccountManagerAppHandler
import com.ss.android.lark.calendar.impl.wrapper.handler.OpenCalendarAppLinkHandler
import com.ss.android.lark.calendar.impl.wrapper.handler.OpenCalendarMeetingAccountSettingAppHandler
import com.ss.android.lark.calendar.impl.wrapper.handler.OpenEventApprovalAppHandler
import com.ss.android.lark.calendar.impl.wrapper.handler.OpenEventCheckInInfoAppHandler

/**
 * The calendar module's entries that the app finds through the service loader.
 */
class CalendarModuleWrapper {
    /** The calendar's app link handlers, by the path of the links they open. */
    class CalendarAppLinkHandlerExtension : IAppLinkHandlerExtension {
        /**
         * Each call builds a new map with new handler instances, so no handler instance is shared
         * between calls. The map is read-only and keeps the listed order; a path repeated in it
         * would keep only its last handler, and a link path outside these seven finds no handler
         * here.
         */
        override fun getHandlers(context: Context): Map<String, AppLinkHandler> = mapOf(
            "/client/calendar/view" to CalendarViewAppLinkHandler(),
            "/client/calendar/open" to OpenCalendarAppLinkHandler(),
            "/client/calendar/edit" to EditCalendarAppLinkHandler(),
            "/client/calendar/account/manage" to OpenAccountManagerAppHandler(),
            "/client/calendar/meeting_account/setting" to OpenCalendarMeetingAccountSettingAppHandler(),
            "/client/calendar/event/approval" to OpenEventApprovalAppHandler(),
            "/client/calendar/event/checkin" to OpenEventCheckInInfoAppHandler()
        )
    }
}
