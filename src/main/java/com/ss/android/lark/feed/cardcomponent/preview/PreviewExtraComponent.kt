package com.ss.android.lark.feed.cardcomponent.preview

/**
 * What a feed card's preview line adds after its content; none by default.
 */
object PreviewExtraComponent {
    class PreviewExtra(val text: CharSequence? = null) {
        override fun toString(): String = text?.toString() ?: ""
    }
}
