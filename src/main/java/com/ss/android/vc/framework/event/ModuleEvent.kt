package com.ss.android.vc.framework.event

/** An event of one module of the meeting page, that other modules post to and observe. */
interface ModuleEvent<T> {
    fun post(value: T)

    fun observe(observer: (T) -> Unit)
}
