package com.ss.android.lark.keyboard.event

/** Dispatches events to an event center that may not be there. */
object DispatchDefaults {
    @JvmStatic
    fun dispatch(eventCenter: EventCenter?, event: KeyboardEvent) {
        eventCenter?.dispatch(event)
    }
}
