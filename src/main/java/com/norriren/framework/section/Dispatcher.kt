package com.norriren.framework.section

/**
 * Hands the events of a page's sections, each a number with a payload, to the handlers that the
 * page registered for them.
 */
class Dispatcher {
    private val handlers = mutableMapOf<Int, MutableList<(Any?) -> Unit>>()

    fun register(event: Int, handler: (Any?) -> Unit) {
        handlers.getOrPut(event) { mutableListOf() }.add(handler)
    }

    fun dispatch(event: Int, payload: Any?) {
        handlers[event]?.toList()?.forEach { it(payload) }
    }
}
