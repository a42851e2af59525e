package com.ss.android.lark.calendar.impl.features.meetingroom.base.extension

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the continuation unless it was already resumed or cancelled. */
fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
    if (isActive) {
        resume(value)
    }
}
