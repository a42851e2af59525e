package com.ss.android.lark.meego.push.handler

import com.ss.android.lark.meego.push.listener.PushListener
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners of Meego pushes in the main process; each push goes to all of them. */
object PushDataHandler {
    private val listeners = CopyOnWriteArrayList<PushListener>()

    @JvmStatic
    fun addListener(listener: PushListener?) {
        if (listener != null && listener !in listeners) listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: PushListener?) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun dispatch(payload: ByteArray, command: String, fromServer: Boolean, offline: Boolean) {
        listeners.forEach { it.onPush(payload, command, fromServer, offline) }
    }
}
