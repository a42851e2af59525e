package com.ss.android.lark.chat.base.view.vo.message

import com.ss.android.lark.chat.entity.message.content.ImageContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

/** The view object of an image message's content. */
class ImageContentVO(content: ImageContent) : ChatContentVo<ImageContent>(content) {
    val key: String? get() = content.key

    /** The key of the original image, or null when only a compressed copy exists. */
    val originKey: String? get() = content.originKey
}
