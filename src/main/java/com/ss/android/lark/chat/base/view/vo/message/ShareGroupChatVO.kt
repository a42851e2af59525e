/*
 * Exposes a shared group chat's chat, join token, expiry time and join-error state, each read
 * lazily from the content once and then cached. isSameContent treats two instances as the same
 * when the superclass check passes and their expiry time and error state match.
 */
package com.ss.android.lark.chat.base.view.vo.message

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.content.ShareGroupChatContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

class ShareGroupChatVO(content: ShareGroupChatContent) : ChatContentVo<ShareGroupChatContent>(content) {

    /**
     * The JvmName getters keep these private properties from clashing with the explicit getX()
     * methods below.
     */
    @get:JvmName("chatValue") private val chat: Chat by lazy {
        content.getChat()
    }

    @get:JvmName("joinTokenValue") private val joinToken: String by lazy {
        content.getJoinToken()
    }

    @get:JvmName("expireTimeValue") private val expireTime: Long by lazy {
        content.getExpireTime()
    }

    @get:JvmName("joinChatErrStateValue") private val joinChatErrState: ShareGroupChatContent.GroupState by lazy {
        content.getJoinChatErrState()
    }

    override fun isSameContent(other: ChatContentVo<*>?): Boolean {
        if (!super.isSameContent(other)) {
            return false
        }
        if (other is ShareGroupChatVO) {
            // Chat and join token are not compared, so a change to only those fields counts as the
            // same content.
            return expireTime == other.expireTime
                    && joinChatErrState == other.joinChatErrState
        }
        return false
    }

    fun getChat(): Chat {
        return chat
    }

    fun getJoinToken(): String {
        return joinToken
    }

    fun getExpireTime(): Long {
        return expireTime
    }

    fun getJoinChatErrState(): ShareGroupChatContent.GroupState {
        return joinChatErrState
    }
}
