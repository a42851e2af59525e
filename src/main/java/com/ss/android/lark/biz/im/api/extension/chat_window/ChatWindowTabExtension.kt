package com.ss.android.lark.biz.im.api.extension.chat_window

import android.content.Context
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatTab

/**
 * The extension of one kind of chat tab (documents, links...): how its tabs show in the tab
 * manager, and the action that adds one.
 */
interface ChatWindowTabExtension {
    class ChatWindowTabArgs(val context: Context, val tab: ChatTab, val chat: Chat)

    /** A tab's icon. */
    interface TabIcon

    /** An icon from the app's drawables. */
    class TabIconFromResource(val resId: Int) : TabIcon

    /** How a tab shows in the tab manager, and what tapping it does. */
    interface ActionInfo {
        fun title(): String
        fun icon(): TabIcon?
        fun isEnabled(): Boolean
        fun isSelected(): Boolean
        fun onClick(): (() -> Unit)?
        fun isRemovable(): Boolean
        fun isAllowed(hasPermission: Boolean): Boolean
    }

    /** The action of the tab manager that adds a tab of this kind. */
    interface TabActionSpec {
        fun id(): Long
        fun title(): String
        fun iconFor(hasPermission: Boolean): TabIcon?
        fun isBadged(): Boolean
        fun isVisible(): Boolean
    }

    fun actionInfo(args: ChatWindowTabArgs): ActionInfo?

    fun actionSpec(context: Context, chat: Chat, allData: List<ChatTab>): TabActionSpec?
}
