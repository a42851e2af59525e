/*
 * Routes an app link to the mail tab: after checking the context and URL, it asks MailLoader
 * whether the mail tab is visible and, if so, starts the activity from the main dependency's
 * mail-tab intent.
 */
package com.ss.android.lark.mail.service

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.MailModule as MailLoader

class MailTabHomeAppLinkHandler : AppLinkHandler() {
    private companion object {
        private const val TAG = "MailTabHomeAppLinkHandler"
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun handle(
        context: Context?,
        appLink: AppLink?
    ): Boolean {
        if (context == null || TextUtils.isEmpty(appLink?.getUrl())) {
            Log.e(TAG, "handle invalid parameter")
            return false
        }
        // 判断邮箱tab是否可用
        if (!MailLoader.isMailTabVisible()) {
            Log.e(TAG, "mail tab invisible")
            // Returning true when the tab is hidden consumes the link without opening anything.
            return true
        }

        val intent: Intent = MailLoader.getInstance().mainDependency.getMailTabIntent()
        context.startActivity(intent)

        return true
    }

    override fun canOpen(context: Context?, appLink: AppLink?): Boolean {
        // Mirrors handle's first check but not the tab visibility check, so canOpen is true even
        // when the mail tab is hidden.
        if (context == null || TextUtils.isEmpty(appLink?.getUrl())) {
            Log.e(TAG, "canOpen invalid parameter")
            return false
        }
        return true
    }
}
