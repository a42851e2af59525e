package com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view

/**
 * The sidebar tree's view as its decorators drive it.
 */
interface SidebarTreeCtrlView {
    fun setEmptyState(state: SidebarEmptyState)
}
