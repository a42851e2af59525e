package com.ss.android.lark.integrator.im

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowExtension

/** A chat window extension of the meeting module; it is named by its class. */
abstract class BaseChatWindowExtension : ChatWindowExtension
