package com.ss.android.lark.meego.push.listener

/** Hears a push of Meego data: its bytes, its command, and whether from the server and offline. */
fun interface PushListener {
    fun onPush(payload: ByteArray, command: String, fromServer: Boolean, offline: Boolean)
}
