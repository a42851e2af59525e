package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell

/** What holds the message list's cells (a chat window, a thread...), as converters are told it. */
interface ContainerOwner
