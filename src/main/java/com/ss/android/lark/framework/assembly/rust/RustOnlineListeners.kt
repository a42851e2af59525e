package com.ss.android.lark.framework.assembly.rust

import com.ss.android.lark.log.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners to tell once the Rust SDK has made the user online.
 */
object RustOnlineListeners {
    private const val TAG = "RustOnlineListeners"

    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun add(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun notifyOnline() {
        Log.i(TAG, "notifyOnline, listeners: ${listeners.size}")
        listeners.forEach { it() }
    }
}
