package com.ss.android.lark.thirdshare.panel

/**
 * What the share panel shares.
 */
sealed class ShareItem {
    /** A link, as the text that carries it. */
    class Link(val text: String) : ShareItem()
}
