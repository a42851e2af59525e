package com.ss.android.lark.passport.infra.util.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Makes the scopes passport flows run in: off the main thread, one failed flow not ending others. */
object ScopeFactory {
    @JvmStatic
    fun newScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
