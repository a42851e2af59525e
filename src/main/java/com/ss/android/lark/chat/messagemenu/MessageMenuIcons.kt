package com.ss.android.lark.chat.messagemenu

import com.ss.android.lark.jxlh.R

/** Icons of the message menu shared by several actions. */
object MessageMenuIcons {
    @JvmStatic
    fun getReplyIconRes(): Int = R.drawable.ud_icon_reply_outlined
}
