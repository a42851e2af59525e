package com.ss.android.lark.integrator.ccm

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.integrator.ccm.dependency.di.module
import com.ss.android.lark.log.Log
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin

/**
 * Launch task of the central stage: starts Koin, once, and loads the CCM dependency module into
 * it, so the documents module finds its host services.
 */
class InitCcmDependencyTask : AbstractLaunchTask<Any>() {
    override fun onExecute(context: Context) {
        synchronized(GlobalContext) {
            val koin = GlobalContext.getOrNull() ?: startKoin { }.koin
            if (loadedInto !== koin) {
                loadKoinModules(module)
                loadedInto = koin
                Log.i("InitCcmDependencyTask", "CCM dependency module loaded")
            }
        }
    }

    companion object {
        /** The Koin the module went into; a Koin started anew gets it again. */
        private var loadedInto: Koin? = null
    }
}
