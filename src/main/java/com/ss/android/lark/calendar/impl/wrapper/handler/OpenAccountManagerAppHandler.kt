/*
 * Opens the calendar account management screen from an app link. handleLink checks for a null
 * context, a null link or an empty URL. It then has the app router from CalendarDependencies build
 * an intent for AccountManageActivity and open it with the caller's context. Nothing in the URL
 * beyond its being non-empty changes where it goes.
 */
package com.ss.android.lark.calendar.impl.wrapper.handler

import android.content.Context
import android.text.TextUtils
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.calendar.dependency.CalendarDependencies
import com.ss.android.lark.calendar.impl.features.settings.account.AccountManageActivity
import com.ss.android.lark.log.Log

/**
 * 打开管理日历账号页
 */
class OpenAccountManagerAppHandler : AppLinkHandler() {

    companion object {

        private const val TAG = "OpenAccountManagerAppHandler"
    }

    override fun isEnabled() = true

    override fun handleLink(context: Context?, appLink: AppLink?) : Boolean {
        Log.i(TAG, "handle")
        if (context == null || appLink == null || TextUtils.isEmpty(appLink.url())) {
            Log.e(TAG, "handle invalid parameter")
            return false
        }
        // apply is used only for its receiver scope, and its result is discarded.
        CalendarDependencies.appRouter().apply {
            buildIntent(AccountManageActivity::class.java).open(context)
        }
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
