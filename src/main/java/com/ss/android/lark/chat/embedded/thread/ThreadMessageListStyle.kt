package com.ss.android.lark.chat.embedded.thread

/** The message list look of a thread page. */
class ThreadMessageListStyle
