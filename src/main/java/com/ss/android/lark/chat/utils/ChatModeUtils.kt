package com.ss.android.lark.chat.utils

import android.content.Context
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.jxlh.R

/** The modes a chat window can be in, and which of them allow acting on messages. */
object ChatModeUtils {
    const val MODE_NORMAL = 0

    /** The chat is in restricted mode: messages may be read but not forwarded or saved. */
    const val MODE_RESTRICTED = 1

    @JvmStatic
    fun isActionAllowed(mode: Int): Boolean = mode != MODE_RESTRICTED

    @JvmStatic
    fun handleActionBlocked(context: Context) {
        UDToast.show(context, R.string.Lark_IM_RestrictedMode_ActionUnavailable_Toast)
    }
}
