package com.ss.android.lark.security.compliance.infra.emm

/**
 * Whether a third-party EMM SDK manages this app. The host build integrates none, so the app's
 * own protections are in force.
 */
object EmmManager {
    @JvmStatic
    fun isEmmEnabled(): Boolean = EmmConfig.isIntegrated()
}

object EmmConfig {
    /** Set by a host build that bundles an EMM SDK; no build here does. */
    const val INTEGRATED = false

    @JvmStatic
    fun isIntegrated(): Boolean = INTEGRATED
}
