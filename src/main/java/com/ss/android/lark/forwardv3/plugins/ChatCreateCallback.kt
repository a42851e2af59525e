/*
 * Adapts a group-creation data callback so that a successfully created chat reports its id to the
 * owning fragment's listener.
 */
package com.ss.android.lark.forwardv3.plugins

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.chat.Chat

class ChatCreateCallback(private val fragment: ForwardCreateGroupChatFragment) :
    IGetDataCallback<Chat> {
    override fun onSuccess(data: Chat?) {
        onChatCreated(data)
    }

    override fun onError(err: ErrorResult) {

    }

    fun onChatCreated(chat: Chat?) {
        // A null chat is ignored, so the listener hears nothing.
        if (chat != null) {
            fragment.callback.onCreateSuccess(chat.id)
        }
    }
}
