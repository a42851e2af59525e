package com.ss.android.lark.myai.export

/** A My AI chat as a list shows it. */
data class MyAIChatItem(val chatId: String, val name: String)
