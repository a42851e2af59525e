/*
 * View object for a sticker message that reads its key, size, added state and sticker and set ids
 * from StickerContent lazily, each once on first access. isSameContent first defers to the base
 * comparison, then requires a StickerMessageVO with equal width, height and added state.
 */
package com.ss.android.lark.chat.base.view.vo.message

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.StickerContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

class StickerMessageVO(content: StickerContent) : ChatContentVo<StickerContent>(content) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(75079)
        }
    }

    var message: Message? = null

    val key by lazy { content.key }
    val width by lazy { content.width }
    val height by lazy { content.height }
    val isAdded by lazy { content.isAdded }
    private val stickerId by lazy { content.stickerId }
    val stickerSetId by lazy { content.stickerSetId }

    override fun isSameContent(other: ChatContentVo<*>?): Boolean {
        // A supported redirect result short-circuits the comparison.
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 148261)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!super.isSameContent(other)) return false
        // Of the cached fields, only width, height and isAdded are compared here.
        return if (other !is StickerMessageVO) false
        else width == other.width && height == other.height && isAdded == other.isAdded
    }
}
