package com.ss.android.lark.security.compliance.infra.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The coroutine scope of the security compliance modules: one failed job doesn't end the others. */
object ScsScope {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmStatic
    fun get(): CoroutineScope = scope

    @JvmStatic
    fun scope(): CoroutineScope = scope
}

typealias ComplianceScope = ScsScope
