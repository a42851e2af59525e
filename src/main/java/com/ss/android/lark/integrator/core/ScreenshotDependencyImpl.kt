package com.ss.android.lark.integrator.core

import android.app.Activity
import android.content.Context
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.audit.AuditManager
import com.ss.android.lark.audit.AuditRecord
import com.ss.android.lark.screen.audit.api.ScreenAuditDependency
import com.ss.android.lark.utils.LarkContext

/**
 * What the screenshot audit needs of the app, as the service table names it: the app and its top
 * page, and the audit log the screenshots and recordings of audited pages go to.
 */
class ScreenshotDependencyImpl : ScreenAuditDependency {
    override fun getContext(): Context = LarkContext.getApplication()

    override fun getTopActivity(): Activity? = AppLifecycle.getInstance().topActivity

    override fun auditScreenShotEvent(pageName: String?) {
        AuditManager.getInstance().logEvent(AuditRecord("event", "screenshot", mapOf("page" to (pageName ?: ""))))
    }

    override fun auditScreenRecordingEvent(pageName: String?) {
        AuditManager.getInstance().logEvent(AuditRecord("event", "screen_recording", mapOf("page" to (pageName ?: ""))))
    }
}
