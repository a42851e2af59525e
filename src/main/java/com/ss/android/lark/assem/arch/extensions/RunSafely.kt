package com.ss.android.lark.assem.arch.extensions

import com.ss.android.lark.log.Log

/** Runs [block]; what it throws is logged instead of passed on. */
fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        Log.e("Assem", "runSafely: $t", t)
    }
}
