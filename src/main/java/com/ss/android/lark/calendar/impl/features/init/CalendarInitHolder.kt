package com.ss.android.lark.calendar.impl.features.init

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarAppLifecycle

/**
 * The lifecycle of the calendar module: created once the module is initialised, started once it
 * may work with the Rust SDK. It changes on the main thread only.
 */
object CalendarInitHolder : LifecycleOwner {
    private val registry by lazy { LifecycleRegistry(this) }

    /** The calendar's lifecycle for the user, once the module's launch task made it. */
    var appLifecycle: CalendarAppLifecycle? = null


    override fun getLifecycle(): Lifecycle = registry

    /** The module has been initialised at the app's start. */
    fun onModuleInit() {
        if (registry.currentState < Lifecycle.State.CREATED) {
            registry.currentState = Lifecycle.State.CREATED
        }
    }

    /** The Rust SDK has the user online, so the module may work with it. */
    fun onRustReady() {
        registry.currentState = Lifecycle.State.STARTED
    }
}
