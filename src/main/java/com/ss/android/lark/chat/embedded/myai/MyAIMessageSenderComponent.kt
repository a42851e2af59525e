package com.ss.android.lark.chat.embedded.myai

import com.ss.android.lark.framework.larkwidget.Widget

/** The embedded My AI page's message sender: the page's messages go into its chat mode. */
class MyAIMessageSenderComponent(val viewModel: MyAIChatViewModel) : Widget()
