package com.ss.android.lark.myai.chat.plugin

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowListener

/** Marks a message list as a My AI chat's, for the list's own AI message handling. */
class MyAiMessageListPlugin : ChatWindowListener.Plugin
