package com.ss.android.lark.meego.push.core

import java.util.concurrent.ConcurrentHashMap

/** The handlers of Meego push commands in this process, by command. */
class PushRegistry private constructor() {
    private val handlers = ConcurrentHashMap<String, (ByteArray, Boolean, Boolean) -> Unit>()

    fun register(command: String, handler: (ByteArray, Boolean, Boolean) -> Unit) {
        handlers[command] = handler
    }

    fun get(command: String): ((ByteArray, Boolean, Boolean) -> Unit)? = handlers[command]

    fun clear() {
        handlers.clear()
    }

    companion object {
        private val INSTANCE = PushRegistry()

        @JvmStatic
        fun getInstance(): PushRegistry = INSTANCE
    }
}
