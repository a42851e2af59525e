/*
 * Opens the event check-in info page from an app link. handle first runs canOpen, then reads the
 * URL query: calendarId, originalTime and startTime as longs, and key and tab as strings. It
 * reports button_num to a hit point and finally navigates through CalendarNavigator.
 */
package com.ss.android.lark.calendar.impl.wrapper.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.calendar.impl.features.remind.util.toLongOrDefault
import com.ss.android.lark.calendar.impl.framework.hitpoint.event2.CalendarEventHitPoint
import com.ss.android.lark.log.Log

/**
 * description ：打开日历日程签到
 */
class OpenEventCheckInInfoAppHandler : AppLinkHandler() {
    companion object {
        private val TAG = "OpenEventCheckInInfoAppHandler"
    }

    override fun handle(context: Context?, link: AppLink?): Boolean {
        // Reusing canOpen means a null context, a null link or an empty URL returns false, with no
        // hit point sent and no navigation.
        if (canOpen(context, link)) {
            val uri = Uri.parse(link?.url)
            val calendarId = (uri.getQueryParameter("calendarId") ?: "").toLongOrDefault(0)
            val key = uri.getQueryParameter("key") ?: ""
            val originalTime = (uri.getQueryParameter("originalTime") ?: "").toLongOrDefault(0)
            // Unlike calendarId and originalTime, which fall back to 0, startTime falls back to
            // -1. For example, a link without startTime passes -1 to the navigator.
            val startTime = (uri.getQueryParameter("startTime") ?: "").toLongOrDefault(-1)
            val tab = uri.getQueryParameter("tab") ?: ""
            val buttonNum = uri.getQueryParameter("button_num") ?: "0"
            // A button_num that is absent or not an integer, such as "x", is reported as 0.
            CalendarEventHitPoint.sendCalendarEventAppLinkClickEvent(buttonNum.toIntOrNull() ?: 0)
            // context cannot be null here after canOpen; let only satisfies the nullable type.
            context?.let { CalendarNavigator.gotoEventCheckInInfo(it, calendarId, key, originalTime, startTime, tab) }
            return true
        }
        return false
    }

    override fun canOpen(context: Context?, link: AppLink?): Boolean {
        Log.i(TAG, "canOpen")
        if (context == null || link == null || TextUtils.isEmpty(link.url)) {
            Log.e(TAG, "canOpen invalid parameter")
            return false
        }
        return true
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
