package com.ss.android.lark.meego.push.core

/** Hands a Meego push to the handler registered for its command in this process. */
object PushDataHandler {
    @JvmStatic
    fun handlePush(payload: ByteArray, command: String, fromServer: Boolean, offline: Boolean) {
        PushRegistry.getInstance().get(command)?.invoke(payload, fromServer, offline)
    }
}
