package com.ss.android.lark.biz.im.api.extension.embedded

/** The kinds of chat that a page embeds. */
enum class EmbeddedChatType {
    MyAI
}
