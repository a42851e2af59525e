package com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.util

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.featuregating.FeatureGatingModule

/** The feature switches of chat tabs. */
object ChatTabFgUtil {
    const val FG_TAB_V2 = "im.chat.tab.v2"
    const val FG_MESSAGE_FILE_SEARCH = "im.chat.tab.message_file_search"
    const val FG_FILE_INFO = "im.chat.tab.file_info"

    /** Off when the app has no feature-gate service to ask. */
    private fun isEnabled(key: String) = try {
        FeatureGatingModule.getFeatureGatingService().isEnable(key)
    } catch (e: IllegalStateException) {
        false
    }

    /** 1: a tab runs its own action when tapped; 2: tapping opens the chat at the tab. */
    @JvmStatic
    fun getTabMode(chat: Chat): Int = if (isEnabled(FG_TAB_V2)) 1 else 2

    @JvmStatic
    fun isMessageFileSearchEnabled(): Boolean = isEnabled(FG_MESSAGE_FILE_SEARCH)

    @JvmStatic
    fun isFileInfoEnabled(): Boolean = isEnabled(FG_FILE_INFO)
}
