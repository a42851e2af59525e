/*
 * View object for a merge-forwarded message. It wraps a MergeForwardContent and derives flags
 * lazily from that content's thread and origin chat. Callers assign the display fields (items,
 * message, sender info, title, subtitle, footer, position) after construction. isSameContent
 * checks these fields one by one and returns false at the first mismatch.
 */
package com.ss.android.lark.chat.base.view.vo.message

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.chatter.ChatterInfo
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.MergeForwardContent
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.MergeForwardItem

class MergeForwardMessageVO2(content: MergeForwardContent) : BaseMessageVO<MergeForwardContent>(content) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(75082)
        }
    }

    var position = 0
    /**
     * Computed once on first read and then cached; a missing thread counts as not a reply in
     * thread.
     */
    val isReplyInThread by lazy { content.thread?.is_reply_in_thread ?: false }
    /**
     * Both origin-chat flags fall back to false when originChat is null.
     */
    val isOriginChatMember by lazy { content.originChat?.isMember ?: false }
    val isOriginChatPublic by lazy { content.originChat?.isPublic ?: false }

    var items: List<MergeForwardItem>? = null
    var message = Message()
    var chatterInfo = ChatterInfo()
    var title = ""
    var subtitle = ""
    var footer = ""

    var isVisible = true

    override fun isSameContent(other: ChatContentVo<*>?): Boolean {
        // When the redirect reports the call as supported, its result replaces the comparison
        // below.
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 148276)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (other == null || other !is MergeForwardMessageVO2) return false
        if (!message.isContentSame(other.message)) return false
        if (!chatterInfo.isContentSame(other.chatterInfo)) return false
        if (!(title == other.title && subtitle == other.subtitle
                        && footer == other.footer)) return false
        if (position != other.position) return false
        if (isReplyInThread != other.isReplyInThread) return false
        if (!(isOriginChatMember == other.isOriginChatMember
                        && isOriginChatPublic == other.isOriginChatPublic)) return false
        // The item list is compared last, after the cheaper scalar checks.
        return if (!com.norriren.framework.utils.compare.CompareUtils.isEqual(items, other.items)) {
            false
        } else true
    }
}
