package com.bytedance.ee.bear.bitable.core.infoarch

/**
 * The bitable page's drawer: whether it shows, whether it is pinned beside the content (with its
 * own header) rather than over it, and how far the content above it scrolled.
 */
class DrawerState {
    var isDrawerOpen: Boolean = false
    var isDrawerPinned: Boolean = false
    var offset: Int = 0

    fun isShowing(): Boolean = isDrawerOpen

    fun isPinned(): Boolean = isDrawerPinned

    fun scrollOffset(): Int = offset
}
