/*
 * View object for a text message that carries a URL preview, a doc result and a preview hang
 * point, all nullable and assigned after construction. isSameContent extends the base text
 * comparison with these three, and hasTitle tells whether the preview has a title to show.
 */
package com.ss.android.lark.chat.base.view.vo.message

import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.message.MessageUrlPreview
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.doc.entity.DocResult
import com.ss.android.lark.export.entity.PreviewHangPoint

class UrlPreviewMessageVO(content: TextContent) : BaseTextContentVO<TextContent>(content) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(75081)
        }
    }

    var urlPreview: MessageUrlPreview? = null
    var docResult: DocResult? = null
    var hangPoint: PreviewHangPoint? = null

    override fun isSameContent(other: ChatContentVo<*>?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 148264)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The && chain stops at the first false, so the type check guards the reads of other's
        // properties that follow it.
        return (super.isSameContent(other)) && other is UrlPreviewMessageVO &&
                com.norriren.framework.utils.compare.CompareUtils.isEqual(urlPreview, other.urlPreview) &&
                com.norriren.framework.utils.compare.CompareUtils.isEqual(docResult, other.docResult) &&
                com.norriren.framework.utils.compare.CompareUtils.isEqual(hangPoint, other.hangPoint)
    }

    fun hasTitle(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 148263)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // False when there is no preview, when it is deleted, or when its title is null or empty;
        // for example, a live preview with title "" gives false.
        return urlPreview != null && !urlPreview!!.isDeleted && !TextUtils.isEmpty(urlPreview!!.title)
    }
}
