package com.ss.android.lark.forwardv3.data

import com.ss.android.lark.forwardv3.utils.Constants

/** Where a forward goes: the target's id and its kind (Constants.ForwardTargetType). */
abstract class ForwardTargetBaseInfoNew(val targetId: String, val targetType: Int)

/** A user, reached through the one-to-one chat with them. */
class ForwardTargetChatterInfo(targetId: String, val chatId: String) :
    ForwardTargetBaseInfoNew(targetId, Constants.ForwardTargetType.CHATTER)

/** A group chat; hidden or reply-in-thread chats take no thread forwards. */
class ForwardTargetGroupChatInfo(
    val chatId: String,
    val isHidden: Boolean = false,
    val isReplyInThread: Boolean = false
) : ForwardTargetBaseInfoNew(chatId, Constants.ForwardTargetType.GROUP_CHAT)

/** A one-to-one chat with a user the user cannot see otherwise. */
class ForwardTargetShieldP2PChatInfo(targetId: String, val chatId: String) :
    ForwardTargetBaseInfoNew(targetId, Constants.ForwardTargetType.SHIELD_P2P_CHAT)

/** A thread, in the chat (channel) it belongs to. */
class ForwardTargetThreadInfo(
    val threadId: String,
    val channel: Channel,
    val isReplyInThread: Boolean = false
) : ForwardTargetBaseInfoNew(threadId, Constants.ForwardTargetType.THREAD) {
    /** A chat, by id. */
    class Channel(val id: String)
}
