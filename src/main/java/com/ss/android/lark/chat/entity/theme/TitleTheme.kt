package com.ss.android.lark.chat.entity.theme

/** The look of a chat window's title bar under the chat's theme. */
class TitleTheme
