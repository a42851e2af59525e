package com.ss.android.vc.applink

import android.content.Context
import com.ss.android.lark.applink.AppLink

/**
 * The meeting module's app link handlers: enabled while [isAvailable], and open a link that
 * [shouldHandle] accepts.
 */
abstract class AppLinkHandler(protected val context: Context) : com.ss.android.lark.applink.AppLinkHandler() {
    open fun isAvailable(): Boolean = true

    open fun shouldHandle(context: Context?, link: AppLink?): Boolean = true

    override fun isEnabled(): Boolean = isAvailable()

    override fun canOpen(context: Context?, appLink: AppLink?): Boolean = shouldHandle(context, appLink)

    abstract override fun handle(context: Context?, link: AppLink?): Boolean
}
