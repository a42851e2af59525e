package com.ss.android.lark.myai.export

/** Something that happened in My AI that other modules hear of, e.g. "new_topic". */
data class MyAIEvent(val type: String, val chatId: String?)
