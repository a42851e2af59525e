/*
 * Wraps a file message's content for the chat view, exposing its fields as lazily read properties
 * alongside mutable display state such as selection, source type and deletion status. Subclasses
 * fix the concrete content type, and isContentSame tells the list whether two view objects show
 * the same file state once the base comparison passes.
 */
package com.ss.android.lark.chat.base.view.vo.message

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.BaseFileContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

abstract class FileMessageVo<T : BaseFileContent<T>>(content: T) : ChatContentVo<T>(content) {

    companion object {
        // Redirect hook used by the hotfix framework.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each lazy property reads content on first access and keeps that value afterwards.
     */
    val key: String by lazy { content.key }
    val name: String by lazy { content.name }
    val size: Long by lazy { content.size }
    private val source: Int by lazy { content.source }
    private val nameSpace: String by lazy { content.nameSpace ?: "" }
    val saveToDrive: Int by lazy { content.saveToDrive }
    /**
     * True only when content.source equals 2.
     */
    val sourceTwo: Boolean by lazy { content.source == 2 }
    val inMyNutStore: Boolean by lazy { content.isInMyNutStore() }
    val lanTransfer: Boolean by lazy { content.isLanTransfer() }
    val sender: Boolean by lazy { content.isSender() }
    val lanTransferring: Boolean by lazy { content.isLanTransferring() }
    val lanTransStatus: Int by lazy { content.lanTransStatus }

    var selected: Boolean = false
    var extra: String? = ""
    var sourceType: Message.SourceType? = Message.SourceType.TYPE_FROM_UNKONWN
    var deletedStatus = Message.FileDeletedStatus.NORMAL

    /** Compares the displayed file state with another view object. */
    override fun isContentSame(other: ChatContentVo<*>?): Boolean {
        if (!super.isContentSame(other)) {
            return false
        }
        if (other !is FileMessageVo<*>) {
            return false
        }
        // Only these flags are compared; key, name, size and extra are not, so differing only in
        // those still counts as the same.
        return saveToDrive == other.saveToDrive
            && sourceTwo == other.sourceTwo
            && selected == other.selected
            && inMyNutStore == other.inMyNutStore
            && deletedStatus == other.deletedStatus
            && lanTransfer == other.lanTransfer
            && sender == other.sender
            && lanTransStatus == other.lanTransStatus
    }
}
