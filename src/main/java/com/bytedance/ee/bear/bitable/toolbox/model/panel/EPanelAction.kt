package com.bytedance.ee.bear.bitable.toolbox.model.panel

/** What the page asks of a toolbox panel, by the action name it sends. */
enum class EPanelAction(val value: String) {
    SHOW_LAYOUT_PANEL("showLayoutPanel"),
    LAYOUT_INFO_CHANGE("layoutInfoChange"),
    CLOSE_LAYOUT_PANEL("closeLayoutPanel");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): EPanelAction? = values().firstOrNull { it.value == value }
    }
}
