package com.ss.android.lark.meego.wrapper.applink

import android.content.Context
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension

/** The Meego module's app link handlers, for the app link executor. */
class MeegoAppLinkHandlerExtension : IAppLinkHandlerExtension {
    override fun getHandlers(context: Context): Map<String, AppLinkHandler> = MeegoAppLinkProvider().getHandlers(context)
}
