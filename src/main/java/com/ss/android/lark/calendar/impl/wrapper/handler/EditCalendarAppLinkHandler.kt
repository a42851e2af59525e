/*
 * Opens the edit page for a calendar named in an app link. handleLink first runs the same null and
 * empty-URL check that canOpen uses. It then reads the calendarId query parameter and passes it to
 * CalendarNavigator.openEditCalendarPage, returning true once that check passes.
 */
package com.ss.android.lark.calendar.impl.wrapper.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.log.Log

/**
 * 编辑日历页
 */
class EditCalendarAppLinkHandler : AppLinkHandler() {

    companion object {

        private const val TAG = "EditCalendarAppLinkHandler"
    }

    override fun isEnabled() = true

    override fun handleLink(context: Context?, appLink: AppLink?) : Boolean {
        Log.i(TAG, "handle")
        if (context == null || appLink == null || TextUtils.isEmpty(appLink.url())) {
            Log.e(TAG, "handle invalid parameter")
            return false
        }
        val uri : Uri = Uri.parse(appLink.url())
        // A missing calendarId becomes an empty string and is still passed on rather than
        // rejected.
        val calendarId = uri.getQueryParameter("calendarId") ?: ""
        CalendarNavigator.openEditCalendarPage(context, "", calendarId, false)
        return true
    }

    override fun canOpen(context: Context?, link: AppLink?) : Boolean {
        Log.i(TAG, "canOpen")
        if (context == null || link == null || TextUtils.isEmpty(link.url())) {
            Log.e(TAG, "canOpen invalid parameter")
            return false
        }
        return true
    }
}
