package com.ss.android.lark.chat.embedded.myai.message

import android.app.Activity
import com.ss.android.lark.biz.im.api.action.MessageClickActionHandler
import com.ss.android.lark.biz.im.api.action.MessageMenuActionHandler
import com.ss.android.lark.chat.chatwindow.chat.model.ChatPageStore
import com.ss.android.lark.chat.embedded.myai.MyAIChatViewModel

/** Handles taps on the embedded My AI page's messages. */
class MyAIMessageClickHandler : MessageClickActionHandler

/** Handles menu actions on the embedded My AI page's messages, against the page's store as it is when they run. */
class MyAIMessageMenuHandler(
    val activity: Activity,
    val viewModel: MyAIChatViewModel,
    val pageStore: () -> ChatPageStore?
) : MessageMenuActionHandler
