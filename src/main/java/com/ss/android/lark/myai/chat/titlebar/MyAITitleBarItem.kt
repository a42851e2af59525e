package com.ss.android.lark.myai.chat.titlebar

/** The My AI entry that the title bar of a My AI chat shows. */
class MyAITitleBarItem {
    val id: String = "myai::titlebar::item"
}
