package com.ss.android.lark.chat.chatwindow.chat.message.handler

/** The message action handler a cell of the chat window list hands its blocks. */
interface MessageActionHandler : com.ss.android.lark.chat.chatwindow.chat.message.action.MessageActionHandler
