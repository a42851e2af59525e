/*
 * Turns a chat message of type MEDIA into a MediaMessageVO for the message list and supplies its
 * preview text. convert hands off directly to buildMediaViewObject, which wraps the message's
 * MediaContent and copies source and deletion fields onto the view object. Both that builder and
 * getPreviewText first defer to a PatchProxy patch when one is supported.
 */
package com.ss.android.lark.chat.chatwindow.chat.data.convert

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.base.view.vo.message.MediaMessageVO
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.ContainerOwner
import com.ss.android.lark.chat.converter.MessageConverter
import com.ss.android.lark.chat.entity.message.ChatMessage
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.MediaContent
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

class MediaMessageConverter : MessageConverter {
    companion object {
        // Set by the hotfix framework; when a patch is installed, methods delegate to it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(76003)
        }
    }

    override fun getMessageType(): Message.Type {
        return Message.Type.MEDIA
    }

    /**
     * Has no patch check of its own; the check inside buildMediaViewObject covers this path.
     */
    override fun convert(containerOwner: ContainerOwner, messageInfo: ChatMessage): ChatContentVo<*> {
        return buildMediaViewObject(containerOwner, messageInfo)
    }

    /**
     * Ignores the message and returns the same localized string resource, so every media message
     * gets the same preview.
     */
    override fun getPreviewText(messageInfo: ChatMessage): CharSequence {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(messageInfo), this, changeQuickRedirect, false, 150647)
        if (result.isSupported) {
            return result.result as CharSequence
        }
        var content: String = UIHelper.getString(R.string.Lark_Legacy_MessagePoVideo)
        return content
    }

    /**
     * The view object takes the content as its payload. hasPreview is the inverse of
     * isSourceFileDelete, downloadPath is filled from sourceId, and sourceType and the raw
     * fileDeletedStatus are copied across unchanged.
     */
    fun buildMediaViewObject(containerOwner: ContainerOwner, messageInfo: ChatMessage): MediaMessageVO {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(containerOwner, messageInfo), this, changeQuickRedirect, false, 150646)
        if (result.isSupported) {
            return result.result as MediaMessageVO
        }
        var message: Message = messageInfo.message
        var content1: MediaContent = message.getContent<MediaContent>()
        var vo: MediaMessageVO = MediaMessageVO(content1)
        vo.hasPreview = !message.isSourceFileDelete
        vo.downloadPath = message.sourceId
        vo.sourceType = message.sourceType
        vo.fileDeletedStatus = message.fileDeletedStatus
        return vo
    }
}
