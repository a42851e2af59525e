package com.ss.android.lark.keyboard.event

/**
 * Dispatches a keyboard's events to its handlers. Each owner registers its handlers on its own
 * bus (getSelectEventBus), and clears them when done.
 */
interface EventCenter {
    fun dispatch(event: KeyboardEvent)

    fun dispatchEvent(event: KeyboardEvent) = dispatch(event)

    /** Sets a flag that handlers read from their ImeEvent. */
    fun setFlag(key: String, value: Any?)

    fun getSelectEventBus(owner: Any): SelectEventBus

    /** The owner's bus, to add handlers to. */
    fun register(owner: Any): SelectEventBus = getSelectEventBus(owner)
}
