/*
 * A safe mode action that empties one SharedPreferences file, named by externalInfo. It returns a
 * short status string.
 */
package com.norriren.component.safemode.v2.action

import android.content.Context
import com.ss.android.lark.safemode.export.plugin.SafeModeAction
import com.ss.android.lark.utils.LarkContext

/** "clear_sp": empties the SharedPreferences file named by externalInfo. */
class ClearSharedPreferencesAction : SafeModeAction {
    override fun actionName(): String = NAME

    override fun execute(externalInfo: String?): String {
        // A null or empty name returns "no name" and touches no file.
        if (externalInfo.isNullOrEmpty()) {
            return "no name"
        }
        LarkContext.getApplication().getSharedPreferences(externalInfo, Context.MODE_PRIVATE)
            .edit().clear().commit()
        return "cleared $externalInfo"
    }

    companion object {
        const val NAME = "clear_sp"
    }
}
