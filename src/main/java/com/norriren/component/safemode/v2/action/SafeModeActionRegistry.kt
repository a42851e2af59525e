package com.norriren.component.safemode.v2.action

import com.norriren.component.safemode.v2.settings.SettingsActionManager
import com.ss.android.lark.safemode.export.plugin.SafeModeAction
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds safe mode actions by name: the built-in ones, those registered here, then those of the
 * plugins that SettingsActionManager loaded.
 */
object SafeModeActionRegistry {
    private val actions: MutableMap<String, SafeModeAction> = ConcurrentHashMap()

    init {
        register(ClearSharedPreferencesAction())
        register(DeleteFileAction())
    }

    @JvmStatic
    fun register(action: SafeModeAction) {
        actions[action.actionName()] = action
    }

    @JvmStatic
    fun getAction(name: String): SafeModeAction? {
        actions[name]?.let { return it }
        for (plugin in SettingsActionManager.getPluginMap().values) {
            plugin.actions()?.firstOrNull { it.actionName() == name }?.let { return it }
        }
        return null
    }
}
