package com.bytedance.ee.bear.middleground.comment.input

import java.util.concurrent.CopyOnWriteArrayList

/** The comment panel's events, handed to every listener in the order they registered. */
class CommentEventBus {
    private val listeners = CopyOnWriteArrayList<(Any) -> Unit>()

    fun register(listener: (Any) -> Unit) {
        listeners.add(listener)
    }

    fun post(event: Any) {
        for (listener in listeners) listener(event)
    }
}
