package com.ss.android.lark.tab.manager.model

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTabExtension

/**
 * One tab as the tab manager lists it: its name and icon, whether it may be used, moved or
 * removed, and what tapping it does.
 */
data class TabManagerItem(
    val serverId: Long,
    val title: String,
    val icon: ChatWindowTabExtension.TabIcon?,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val isLast: Boolean,
    val action: (() -> Unit)?,
    val isRemovable: Boolean,
    val isAllowed: Boolean,
    val tabId: Long,
    val count: Int = 0,
    val isBadged: Boolean = false
)
