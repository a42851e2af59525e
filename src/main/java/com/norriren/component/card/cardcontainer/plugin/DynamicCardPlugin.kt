/*
 * Hands each event from the dynamic card container to the injected plugin manager and reports the
 * card's app type, while release has nothing to free.
 */
package com.norriren.component.card.cardcontainer.plugin

import android.content.Context
import com.norriren.framework.apiplugin.entity.LKBasePluginResult
import com.norriren.framework.apiplugin.entity.LKPluginHandleResult
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.manager.LKPluginManager
import com.ss.android.lark.openplatform.base.plugin.EasterEggPlayer
import com.tt.refer.common.base.AppType

class DynamicCardPlugin(private val context: Context, private val pluginManager: LKPluginManager) :
    EasterEggPlayer(context) {
    override fun release() {
    }

    override fun sendEvent(lkEvent: LKEvent): LKBasePluginResult {
        // The manager's handle result is returned as it is, because it is also a base plugin
        // result.
        val handleEvent: LKPluginHandleResult = pluginManager.handleEvent(lkEvent)
        return handleEvent
    }

    override fun getAppType(): AppType {
        return AppType.DynamicComponent
    }
}
