package com.ss.android.lark.forwardv3.configuration.listener

/** Told how sending the note added to a forward went. */
interface AdditionNoteListener {
    fun onNoteSent(messageId: String?, chatId: String, parentId: String)

    fun onNoteFailed(messageId: String?, message: String?)
}
