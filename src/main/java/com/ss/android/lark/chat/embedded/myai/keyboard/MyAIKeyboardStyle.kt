package com.ss.android.lark.chat.embedded.myai.keyboard

/** The keyboard look of an embedded My AI page. */
class MyAIKeyboardStyle
