package com.ss.android.lark.log.trace

/** Trace sections under the name the documents call them by, handed on to LarkTrace. */
object Log {
    @JvmStatic
    fun begin(name: String) {
        LarkTrace.beginSection(name.take(127))
    }

    @JvmStatic
    fun end() {
        LarkTrace.endSection()
    }
}
