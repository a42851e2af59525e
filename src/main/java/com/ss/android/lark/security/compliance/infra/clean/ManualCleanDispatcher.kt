package com.ss.android.lark.security.compliance.infra.clean

import java.util.concurrent.CopyOnWriteArrayList

/** Told when the user cleans the app's cache by hand; higher priority first. */
interface ManualCleanListener {
    fun onManualClean()

    fun priority(): Double
}

object ManualCleanDispatcher {
    private val listeners = CopyOnWriteArrayList<ManualCleanListener>()

    @JvmStatic
    fun register(listener: ManualCleanListener) {
        listeners.addIfAbsent(listener)
    }
}
