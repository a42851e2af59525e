/*
 * Wraps a MediaContent as a chat view object, exposes its fields through lazy properties and
 * decides whether two such objects would look the same on screen. Each lazy value is read from
 * content once, on first access, so later changes inside the content object do not show through
 * these properties. isSameContent first defers to the parent check, then compares playback, state
 * and preview fields, plus the path chosen by getDisplayPath.
 */
package com.ss.android.lark.chat.base.view.vo.message

import android.text.TextUtils
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.utils.compare.EqualsUtil
import com.ss.android.lark.chat.entity.image.ImageSet
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.FileState
import com.ss.android.lark.chat.entity.message.content.MediaContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

class MediaMessageVO(content: MediaContent) : ChatContentVo<MediaContent>(content) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    val key: String by lazy { content.key }
    val name: String by lazy { content.name }
    val mime: String by lazy { content.mime }
    private val source: MediaContent.Source by lazy { content.source }
    val imageSet: ImageSet by lazy { content.imageSet }
    val duration: Long by lazy { content.duration }
    val progress: Int by lazy { content.progress }
    val originPath: String by lazy { content.originPath }
    val filePath: String by lazy { content.filePath }
    val compressPath: String by lazy { content.compressPath }
    val fileState: FileState by lazy { content.fileState }
    val url: String by lazy { content.url }
    var timestamp: Long = 0
        private set
    var hasPreview = false
    var downloadPath: String? = ""
    var sourceType: Message.SourceType? = Message.SourceType.TYPE_FROM_UNKONWN

    var fileDeletedStatus = Message.FileDeletedStatus.NORMAL
        set(value) {
            field = value
        }

    override fun isSameContent(rawVo: ChatContentVo<*>?): Boolean {
        if (!super.isSameContent(rawVo)) {
            return false
        }

        if (rawVo is MediaMessageVO) {
            // fileState is compared by identity (!==), not by equals; any one mismatch here makes
            // the two contents differ.
            if (duration != rawVo.duration ||
                    progress != rawVo.progress ||
                    fileState !== rawVo.fileState ||
                    hasPreview != rawVo.hasPreview ||
                    !EqualsUtil.isEqual(getDisplayPath(), rawVo.getDisplayPath())
            ) {
                return false
            }
            return true
        }
        // A vo of any other type never matches, even when the parent check passed.
        return false
    }

    fun getDisplayPath(): String {
        // An empty originPath falls back to filePath, so a vo with only filePath set is compared
        // and shown by filePath.
        return if (!TextUtils.isEmpty(originPath)) originPath else filePath
    }
}
