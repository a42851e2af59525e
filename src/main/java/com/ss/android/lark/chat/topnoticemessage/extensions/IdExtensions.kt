package com.ss.android.lark.chat.topnoticemessage.extensions

/** Ids of messages and chats are positive; 0 or less means none. */
fun isValidId(id: Long?): Boolean = id != null && id > 0
