package com.ss.android.lark.chatwindow.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chatwindow.model.init.ChatWindowData

/** The chat window's state that its components share: the data it opened with, once loaded, and the chat's changes. */
class ChatWindowViewModel : ViewModel() {
    val chatWindowData = MutableLiveData<ChatWindowData>()

    /** The chat, each time a change of it may change whether its keyboard shows. */
    val keyboardState = MutableLiveData<Chat>()

    companion object {
        /** The key the window and its components find the model under. */
        const val KEY = "chat_window"
    }
}
