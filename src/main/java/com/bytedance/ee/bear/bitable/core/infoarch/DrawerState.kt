package com.bytedance.ee.bear.bitable.core.infoarch

/**
 * The bitable page's drawer: whether it shows, whether it is pinned beside the content (with its
 * own header) rather than over it, and how far the content above it scrolled; with the page's
 * header collapsed state and orientation.
 */
class DrawerState {
    var isDrawerOpen: Boolean = false
    var isDrawerPinned: Boolean = false
    var offset: Int = 0
    var isHeaderCollapsed: Boolean = false
    var isLandscape: Boolean = false
    /** The drawer shown as a single row over the content, and whether the toolbar stays out of it. */
    var isDrawerSingleRow: Boolean = false
    var isHideOutsideToolbar: Boolean = false

    val isDrawerCollapsed: Boolean
        get() = !isDrawerOpen

    fun isShowing(): Boolean = isDrawerOpen

    fun isPinned(): Boolean = isDrawerPinned

    fun scrollOffset(): Int = offset
}
