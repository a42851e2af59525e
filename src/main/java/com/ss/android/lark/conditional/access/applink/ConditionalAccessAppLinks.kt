package com.ss.android.lark.conditional.access.applink

import android.content.Context
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.conditional.access.nopermission.manager.NoPermissionModuleManager

/** The conditional access's app links: the probe link asks the server for permission again. */
object ConditionalAccessAppLinks {
    const val PROBE = "/client/conditional_access/probe"

    @JvmStatic
    fun getHandlers(): Map<String, AppLinkHandler> = mapOf(PROBE to object : AppLinkHandler() {
        override fun handleLink(context: Context, appLink: AppLink): Boolean {
            NoPermissionModuleManager.performProbe()
            return true
        }
    })
}
