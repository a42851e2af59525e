package com.ss.android.lark.log.trace

import android.os.Trace

/** Trace sections of the app, in the system trace. */
object LarkTrace {
    @JvmStatic
    fun beginSection(name: String) {
        Trace.beginSection(name)
    }

    @JvmStatic
    fun endSection() {
        Trace.endSection()
    }
}
