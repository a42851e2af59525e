package com.ss.android.lark.vcintegrator

import android.content.Context
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension
import com.ss.android.vc.applink.myai.MyAiActionAppLinkHandler

/** The meeting module's app link handlers, found through the service loader (ClaymoreHelper's table). */
class VideoChatAppLinkHandlerExtension : IAppLinkHandlerExtension {
    override fun getHandlers(context: Context): Map<String, AppLinkHandler> =
        mapOf(MyAiActionAppLinkHandler.getActionPath() to MyAiActionAppLinkHandler(context))
}
