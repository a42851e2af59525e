package com.ss.android.lark.feed.cardcomponent.preview

import com.ss.android.lark.feed.app.entity.TextProperty

/** The preview line's texts, under the name the open app card gives them. */
object PreviewText {
    @Suppress("FunctionName")
    @JvmStatic
    fun PreviewContent(texts: List<TextProperty>): PreviewContentComponent.PreviewContent =
        PreviewContentComponent.PreviewContent(texts)
}
