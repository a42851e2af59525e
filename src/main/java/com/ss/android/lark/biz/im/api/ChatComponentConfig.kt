package com.ss.android.lark.biz.im.api

import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.biz.im.api.pagestore.PageStoreCallback
import com.ss.android.lark.chat.chatwindow.chat.model.ChatDataStore
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.im.sdk.service.ChatMessageService

/**
 * How an embedded chat page shows its chat: which messages, from where, and with which pieces.
 * An embedded page's extension fills it in through [Builder]; the page reads it.
 */
class ChatComponentConfig private constructor(builder: Builder) {
    val messageBinder: MessageBinder? = builder.messageBinder
    val pageStoreCallback: PageStoreCallback? = builder.pageStoreCallback
    val cellProvider: Any? = builder.cellProvider
    val firstMessagePadding: FirstMessagePaddingType = builder.firstMessagePadding
    val priorityProvider: PriorityProvider? = builder.priorityProvider
    val messageListStyle: MessageListStyle? = builder.messageListStyle
    val messageFilter: MessageFilter? = builder.messageFilter
    val initialReadPositionProvider: InitialReadPositionProvider? = builder.initialReadPositionProvider
    val syncRequestConfigurator: SyncRequestConfigurator? = builder.syncRequestConfigurator
    val lastMessagePositionProvider: LastMessagePositionProvider? = builder.lastMessagePositionProvider
    val extensions: List<Any> = builder.extensions
    val warningProvider: WarningProvider? = builder.warningProvider
    val titleUpdateListener: TitleUpdateListener? = builder.titleUpdateListener
    val scrollPolicy: ChatListScrollPolicy? = builder.scrollPolicy

    class Builder {
        internal var messageBinder: MessageBinder? = null
        internal var pageStoreCallback: PageStoreCallback? = null
        internal var cellProvider: Any? = null
        internal var firstMessagePadding = FirstMessagePaddingType.NONE
        internal var priorityProvider: PriorityProvider? = null
        internal var messageListStyle: MessageListStyle? = null
        internal var messageFilter: MessageFilter? = null
        internal var initialReadPositionProvider: InitialReadPositionProvider? = null
        internal var syncRequestConfigurator: SyncRequestConfigurator? = null
        internal var lastMessagePositionProvider: LastMessagePositionProvider? = null
        internal var extensions: List<Any> = emptyList()
        internal var warningProvider: WarningProvider? = null
        internal var titleUpdateListener: TitleUpdateListener? = null
        internal var scrollPolicy: ChatListScrollPolicy? = null

        fun messageBinder(binder: MessageBinder) = apply { messageBinder = binder }
        fun pageStoreCallback(callback: PageStoreCallback) = apply { pageStoreCallback = callback }
        fun cellProvider(provider: Any) = apply { cellProvider = provider }
        fun firstMessagePadding(type: FirstMessagePaddingType) = apply { firstMessagePadding = type }
        fun priorityProvider(provider: PriorityProvider) = apply { priorityProvider = provider }
        fun messageListStyle(style: MessageListStyle) = apply { messageListStyle = style }
        fun messageFilter(filter: MessageFilter) = apply { messageFilter = filter }
        fun initialReadPositionProvider(provider: InitialReadPositionProvider) = apply { initialReadPositionProvider = provider }
        fun syncRequestConfigurator(configurator: SyncRequestConfigurator) = apply { syncRequestConfigurator = configurator }
        fun lastMessagePositionProvider(provider: LastMessagePositionProvider) = apply { lastMessagePositionProvider = provider }
        fun extensions(list: List<Any>) = apply { extensions = list }
        fun warningProvider(provider: WarningProvider) = apply { warningProvider = provider }
        fun titleUpdateListener(listener: TitleUpdateListener) = apply { titleUpdateListener = listener }
        fun scrollPolicy(policy: ChatListScrollPolicy) = apply { scrollPolicy = policy }
        fun build() = ChatComponentConfig(this)
    }
}

/** Space above the first message: none, or room for the page's title. */
enum class FirstMessagePaddingType { NONE, TITLE }

/** Whether the list follows a chat's new messages down. */
interface ChatListScrollPolicy {
    fun shouldScroll(chat: Chat, view: RecyclerView): Boolean
}

/** The position the page opens at. */
interface InitialReadPositionProvider {
    fun readPosition(chat: Chat): Int
}

/** The position of the page's last message; null when not known. */
interface LastMessagePositionProvider {
    fun lastMessagePosition(chat: Chat): Int?
}

/** true for a message the page does not show. */
interface MessageFilter {
    fun isFiltered(messageInfo: MessageInfo): Boolean
}

/** The order of a page's pieces: lower goes first. */
interface PriorityProvider {
    fun priority(): Int
}

/** Scopes the page's message loads. */
interface SyncRequestConfigurator {
    fun configure(it: ChatMessageService.LoadRequestBuilder)
}

interface TitleUpdateListener {
    fun onTitleUpdate()
}

/** Binds a page's message store to what the page's kind keeps of its messages (say the thread it shows). */
interface MessageBinder {
    fun bind(store: ChatDataStore)
}

/** How a page's message list looks. */
interface MessageListStyle {
    fun apply(list: RecyclerView)
}

/** The warning a page shows when it holds back an action on its messages (a filter refused it). */
interface WarningProvider {
    fun warning(): String
}
