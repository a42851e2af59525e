package com.ss.android.lark.conditional.access.traffic

import com.ss.android.lark.security.compliance.infra.log.ScsLogger

/** The conditional access's traffic control: set up once when the module starts. */
object TrafficModule {
    @Volatile
    var initialized = false
        private set

    @JvmStatic
    fun init() {
        initialized = true
        ScsLogger.info("TrafficModule", "init")
    }
}

/** Hands the server's regulation to the traffic control: set up once when the module starts. */
object RegulateDispatcher {
    @Volatile
    var initialized = false
        private set

    @JvmStatic
    fun init() {
        initialized = true
        ScsLogger.info("RegulateDispatcher", "init")
    }
}
