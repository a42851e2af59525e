/*
 * Opens the meeting account settings page through CalendarNavigator when an app link arrives.
 * handleLink reuses canOpen as its guard instead of repeating the check, so canOpen's log lines
 * also appear on each handle call.
 */
package com.ss.android.lark.calendar.impl.wrapper.handler

import android.content.Context
import android.text.TextUtils
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.log.Log

/**
 * 打开会议室邮箱
 */
class OpenCalendarMeetingAccountSettingAppHandler : AppLinkHandler() {

    companion object {

        private const val TAG = "OpenCalendarMeetingAccountSettingAppHandler"
    }

    override fun isEnabled() = true

    override fun handleLink(context: Context?, appLink: AppLink?) : Boolean {
        if (canOpen(context, appLink)) {
            // canOpen has already ruled out a null context, so this block always runs here; let
            // only narrows the nullable type.
            context?.let { CalendarNavigator.openMeetingAccountSetting(it) }
            return true
        }
        return false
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
