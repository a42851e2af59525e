package com.ss.android.lark.feed.cardcomponent.preview

/**
 * Binds the preview line of a feed card.
 */
object PreviewBinder {
    /** What the card's params factory gives the binder: whether the preview is highlighted. */
    class PreviewBinderData(val highlight: Boolean = false)
}
