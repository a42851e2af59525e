package com.ss.android.lark.feed.app.entity

/**
 * A feed card of a chat-like entity, with the draft the user left in it.
 */
open class FeedPreview : UIFeedCard() {
    var draftDigestMessage: List<TextProperty> = emptyList()
}

/**
 * The feed card of a chat.
 */
open class ChatFeedPreview : FeedPreview() {
    /** A secret (encrypted) chat keeps its card even when no message is placed yet. */
    var isSecret: Boolean = false

    /** The position of the chat's last message; negative while it is unknown. */
    var lastMessagePosition: Int = -1

    /** The focus status the chat shows, if any. */
    var focusInfo: String? = null
}

/**
 * The feed card of a topic (thread) or of a topic group.
 */
class ThreadFeedPreview() : FeedPreview() {
    /** The chat that the topic is in. */
    var chatId: String? = null

    /** A copy of other, so that a cached card is not changed in place. */
    constructor(other: ThreadFeedPreview) : this() {
        id = other.id
        name = other.name
        avatarKey = other.avatarKey
        type = other.type
        feedType = other.feedType
        bizType = other.bizType
        bizId = other.bizId
        parentCardId = other.parentCardId
        unreadCount = other.unreadCount
        rankTime = other.rankTime
        updateTime = other.updateTime
        onTopRankTime = other.onTopRankTime
        isFlag = other.isFlag
        isRemind = other.isRemind
        isShortCut = other.isShortCut
        displayTime = other.displayTime
        markType = other.markType
        mutexMarkType = other.mutexMarkType
        digestMessage = other.digestMessage
        log = other.log
        draftDigestMessage = other.draftDigestMessage
        chatId = other.chatId
    }
}

/**
 * The feed card of an open-platform app: a link to open, and a status label at the top.
 */
class OpenAppFeedPreview : FeedPreview() {
    var linkData: String = ""
    var statusLabelText: String? = null
    var statusLabelType: com.bytedance.lark.pb.feed.v1.FeedEntityPreview.AppFeedCardData.LabelType? = null
}

/** Whether the card is pinned to the top of the feed. */
fun isOnTop(card: UIFeedCard): Boolean = card.onTopRankTime > 0
