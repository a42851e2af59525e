package com.norriren.component.card

import android.content.Context
import com.norriren.component.card.action.UniversalCardPluginManager
import com.norriren.framework.launch.task.AbstractLaunchTask

/** Registers the universal card's native components and JS-bridge plugins at start. */
class InitUniversalCardTask : AbstractLaunchTask<Any>() {
    override fun onExecute(context: Context) {
        UniversalCardPluginManager.instance.register(context)
    }
}
