package com.ss.android.lark.mm.module.framework

import java.util.concurrent.ConcurrentHashMap

/** A page's view controls, by the type they are registered as. */
class ViewControlRegister {
    private val controls = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, control: T) {
        controls[type] = control
    }

    fun <T> getViewControl(type: Class<T>): T? = controls[type]?.let { type.cast(it) }
}
