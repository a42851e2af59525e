package com.ss.android.lark.chat.open.message

/** Whether a message type shows its send time and read state under its bubble. */
interface IStatusLayoutPlaceProvider<T> {
    fun isStatusShown(message: T): Boolean
}
