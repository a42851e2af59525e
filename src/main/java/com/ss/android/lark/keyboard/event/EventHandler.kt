package com.ss.android.lark.keyboard.event

import com.ss.android.lark.keyboard.IKeyBoard
import java.util.concurrent.ConcurrentHashMap

/** The event center of a keyboard: hands each event to every owner's bus, on the calling thread. */
class EventHandler(val keyboard: IKeyBoard) : EventCenter {
    private val buses = LinkedHashMap<Any, SelectEventBus>()
    private val flags = ConcurrentHashMap<String, Any?>()

    override fun dispatch(event: KeyboardEvent) {
        val imeEvent = ImeEvent(keyboard, HashMap(flags))
        synchronized(buses) { buses.values.toList() }.forEach { it.handle(event, imeEvent) }
    }

    override fun setFlag(key: String, value: Any?) {
        if (value == null) flags.remove(key) else flags[key] = value
    }

    override fun getSelectEventBus(owner: Any): SelectEventBus = synchronized(buses) { buses.getOrPut(owner) { SelectEventBus() } }
}
