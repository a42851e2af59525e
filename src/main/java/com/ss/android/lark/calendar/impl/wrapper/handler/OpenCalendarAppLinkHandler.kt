/*
 * Opens the calendar list from an app link by calling the app link dependency's openCalendarList
 * with the caller's context. Neither method reads the URL's content; both only require a non-null
 * context, a non-null link and a non-empty URL.
 */
package com.ss.android.lark.calendar.impl.wrapper.handler

import android.content.Context
import android.text.TextUtils
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.calendar.dependency.CalendarDependencies
import com.ss.android.lark.log.Log

/**
 * 打开日历列表页
 */
class OpenCalendarAppLinkHandler : AppLinkHandler() {

    companion object {

        private const val TAG = "OpenCalendarAppLinkHandler"
    }

    override fun isEnabled() = true

    override fun handleLink(context: Context?, appLink: AppLink?) : Boolean {
        Log.i(TAG, "handle")
        if (context == null || appLink == null || TextUtils.isEmpty(appLink.url())) {
            Log.e(TAG, "handle invalid parameter")
            return false
        }
        CalendarDependencies.appLinkDependency().openCalendarList(context)
        return true
    }

    /**
     * This repeats handleLink's guard, so a link that passes here is not rejected by handleLink's
     * own check.
     */
    override fun canOpen(context: Context?, link: AppLink?) : Boolean {
        Log.i(TAG, "canOpen")
        if (context == null || link == null || TextUtils.isEmpty(link.url())) {
            Log.e(TAG, "canOpen invalid parameter")
            return false
        }
        return true
    }
}
