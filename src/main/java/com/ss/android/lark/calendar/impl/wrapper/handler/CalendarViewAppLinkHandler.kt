/*
 * Sends an app link to the calendar view rather than a detail page. handleLink returns false on a
 * null context, a null link or an empty URL; otherwise it reads the date, type and to_target_time
 * query parameters and passes them to openCalendarView.
 */
package com.ss.android.lark.calendar.impl.wrapper.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.calendar.dependency.CalendarDependencies
import com.ss.android.lark.log.Log

/**
 * 跳转日历视图（非详情页）
 */
class CalendarViewAppLinkHandler : AppLinkHandler() {

    companion object {

        private const val TAG = "CalendarViewAppLinkHandler"
    }

    override fun isEnabled() = true

    override fun handleLink(context: Context?, appLink: AppLink?) : Boolean {
        Log.i(TAG, "handle")
        if (context == null || appLink == null || TextUtils.isEmpty(appLink.url())) {
            Log.e(TAG, "handle invalid parameter")
            return false
        }
        val uri : Uri = Uri.parse(appLink.url())
        // A missing parameter becomes an empty string, so every argument passed on is non-null.
        val dateStr = uri.getQueryParameter("date") ?: ""
        val typeStr = uri.getQueryParameter("type") ?: ""
        // Only "true", in any letter case, gives true; "1" or a missing parameter gives false.
        val toTargetTime = uri.getQueryParameter("to_target_time")?.toBoolean() ?: false
        CalendarDependencies.appLinkDependency().openCalendarView(context, typeStr, dateStr, toTargetTime)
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
