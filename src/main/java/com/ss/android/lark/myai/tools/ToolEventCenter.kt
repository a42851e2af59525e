package com.ss.android.lark.myai.tools

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * My AI's tool events: the messages whose tools the user asked to choose (by message id), and the
 * changes of the tool list.
 */
class ToolEventCenter {
    val selectToolsMsgChannel: Channel<String> = Channel(Channel.UNLIMITED)

    val toolListFlow: MutableSharedFlow<List<String>>? = MutableSharedFlow(extraBufferCapacity = 1)
}
