package com.ss.android.lark.mm.module.detail.main

import java.util.concurrent.ConcurrentHashMap

/** The detail page's controls, by the type they are registered as. */
class DetailControlRegister {
    private val controls = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, control: T) {
        controls[type] = control
    }

    fun <T> getControl(type: Class<T>): T? = controls[type]?.let { type.cast(it) }
}
