package com.ss.android.lark.feed.cardcomponent.preview

import com.ss.android.lark.feed.app.entity.TextProperty

/**
 * The content part of a feed card's preview line.
 */
object PreviewContentComponent {
    /** The texts of the preview, shown one after the other. */
    class PreviewContent(val texts: List<TextProperty>) {
        override fun toString(): String = texts.joinToString("")
    }
}
