package com.ss.android.lark.chatwindow

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.biz.im.api.ChatBundle

/** The chat window: the screen a ChatBundle opens, showing the chat of its chat id. */
class ChatWindowActivity : FragmentActivity() {
    var chatId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatId = intent.getStringExtra(ChatBundle.KEY_CHAT_ID)
    }
}
