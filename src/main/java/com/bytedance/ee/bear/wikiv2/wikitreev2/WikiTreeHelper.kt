package com.bytedance.ee.bear.wikiv2.wikitreev2

import java.util.concurrent.CopyOnWriteArrayList

/** The wiki trees' shared event bus. */
class WikiTreeHelper private constructor() {
    private val bus = EventBus()

    fun eventBus(): EventBus = bus

    /** Hands each posted event to every listener, in the order they registered. */
    class EventBus {
        private val listeners = CopyOnWriteArrayList<(Any) -> Unit>()

        fun register(listener: (Any) -> Unit) {
            listeners.add(listener)
        }

        fun unregister(listener: (Any) -> Unit) {
            listeners.remove(listener)
        }

        fun post(event: Any) {
            for (listener in listeners) listener(event)
        }
    }

    companion object {
        @JvmStatic
        val instance = WikiTreeHelper()
    }
}
