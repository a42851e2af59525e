package com.ss.android.lark.tab.manager.helper

import android.content.Context
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.jxlh.R

/** How the tab manager shows a chat tab by its kind. */
object TabManagerHelper {
    /** The tab's own name; the messages tab is named by the app. */
    @JvmStatic
    fun titleFor(context: Context, tab: ChatTab): String = when {
        tab.type == ChatTab.ChatTabType.MESSAGE -> context.getString(R.string.Lark_IM_Tabs_Messages)
        tab.name.isNullOrEmpty() -> context.getString(R.string.Lark_IM_UnknownType_Tabs)
        else -> tab.name
    }

    @JvmStatic
    fun iconFor(context: Context, tab: ChatTab): Int = when (tab.type) {
        ChatTab.ChatTabType.MESSAGE -> R.drawable.ud_icon_tab_chat_colorful
        ChatTab.ChatTabType.DOC -> R.drawable.ud_icon_tab_drive_colorful
        ChatTab.ChatTabType.URL -> R.drawable.ud_icon_chat_tab_link
        else -> R.drawable.ud_icon_chat_tab_unknown
    }

    /** The messages tab stays first and can't be moved. */
    @JvmStatic
    fun isFixed(tab: ChatTab): Boolean = tab.type == ChatTab.ChatTabType.MESSAGE

    @JvmStatic
    fun isHidden(tab: ChatTab): Boolean = false

    /** Every tab but the messages tab may be removed (and added again). */
    @JvmStatic
    fun isAddable(tab: ChatTab): Boolean = tab.type != ChatTab.ChatTabType.MESSAGE
}
