package com.ss.android.lark.feed.dependency

import android.content.Context

/** What the feed module asks of the app: opening links and chats. */
interface IFeedModuleDependency {
    fun openUrl(context: Context, url: String)

    fun getChatDependency(): IChatDependency

    fun getMainDependency(): IMainDependency

    /** A page of feed cards is being asked for. */
    fun onGetFeedCardsStart() {}

    /** The page was asked for. */
    fun onGetFeedCardsEnd() {}

    /** The feed's loading indicator may go. */
    fun onHideLoadingStart() {}

    /** The main window, as the feed tells it that a tab's feed has loaded. */
    interface IMainDependency {
        fun notifyFeedLoaded(tabKey: String)
    }

    interface IChatDependency {
        fun openChat(context: Context, chatId: String, chatType: Int)

        fun openChatWithPosition(context: Context, chatId: String, isUseRepliedPos: Boolean, chatType: Int)
    }
}
