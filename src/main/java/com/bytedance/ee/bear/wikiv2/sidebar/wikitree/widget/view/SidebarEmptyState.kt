package com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view

/**
 * What the sidebar tree shows instead of (or with) its nodes.
 */
enum class SidebarEmptyState {
    OK,
    EMPTY,
    ERROR
}
