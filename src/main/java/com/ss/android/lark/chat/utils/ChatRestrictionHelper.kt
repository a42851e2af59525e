/*
 * Answers whether a chat allows copying, and shows the toast for when it does not.
 */
package com.ss.android.lark.chat.utils

import android.content.Context
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.jxlh.R

/** What a chat's restricted mode forbids. */
object ChatRestrictionHelper {
    /**
     * A null chat, or one not in restricted mode, allows copying.
     */
    @JvmStatic
    fun isCopyAllowed(chat: Chat?): Boolean = chat?.isRestrictedMode != true

    @JvmStatic
    fun showRestrictedToast(context: Context) {
        UDToast.show(context, R.string.Lark_IM_CopyContent_CopyingIsForbidden_Toast)
    }
}
