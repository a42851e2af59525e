package com.ss.android.lark.chat.chatwindow.chat.message.cell.text

/** The rich-text message cell; only its click throttle's holder is used by the blocks. */
interface PostMessageCell {
    /** The time of the last tap that was let through, for a throttle shared by several buttons. */
    interface ClickTimeHolder {
        fun getLastClickTime(): Long

        fun setLastClickTime(time: Long)
    }
}
