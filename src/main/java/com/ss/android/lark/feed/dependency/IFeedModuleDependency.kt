package com.ss.android.lark.feed.dependency

import android.content.Context

/** What the feed module asks of the app: opening links and chats. */
interface IFeedModuleDependency {
    fun openUrl(context: Context, url: String)

    fun getChatDependency(): IChatDependency

    interface IChatDependency {
        fun openChat(context: Context, chatId: String, chatType: Int)

        fun openChatWithPosition(context: Context, chatId: String, isUseRepliedPos: Boolean, chatType: Int)
    }
}
