package com.ss.android.lark.tab.space.tab.add.common

import android.content.Context
import android.content.Intent
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData
import com.ss.android.lark.tab.space.tab.add.modify.AddTabModifyActivity

/** Opens the page that names a new chat tab, or edits one. */
object AddTabPageLauncher {
    const val EXTRA_CHAT_ID = "chat_id"
    const val EXTRA_MODE = "mode"
    const val EXTRA_SELECT_DATA = "select_data"
    const val EXTRA_ORIGIN_TAB = "origin_tab"

    /** Names a new tab of [chatId] that opens [data]. */
    @JvmStatic
    fun launch(context: Context, chatId: String, data: AddTabBaseViewData<*>) {
        context.startActivity(intent(context, chatId, 0, data, null))
    }

    /** Edits [tab] of [chatId], which opens [data]. */
    @JvmStatic
    fun launchEdit(context: Context, chatId: String, data: AddTabBaseViewData<*>, tab: ChatTab) {
        context.startActivity(intent(context, chatId, 1, data, tab))
    }

    @JvmStatic
    fun intent(context: Context, chatId: String, mode: Int, data: AddTabBaseViewData<*>?, tab: ChatTab?): Intent =
        Intent(context, AddTabModifyActivity::class.java)
            .putExtra(EXTRA_CHAT_ID, chatId)
            .putExtra(EXTRA_MODE, mode)
            .putExtra(EXTRA_SELECT_DATA, data)
            .putExtra(EXTRA_ORIGIN_TAB, tab)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
