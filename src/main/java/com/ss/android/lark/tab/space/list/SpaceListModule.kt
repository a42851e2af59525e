package com.ss.android.lark.tab.space.list

import android.content.Context

/** The Docs tab of a chat. */
class SpaceListModule {
    /** What the Docs tab asks of the chat window: opening a document, or the message that shared it. */
    interface SpaceListViewDependency {
        fun openUrl(context: Context, url: String)

        fun openChat(context: Context, chatId: String, position: Int)

        fun openThread(context: Context, threadId: String, threadPosition: Int)
    }
}
