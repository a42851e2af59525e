package com.ss.android.lark.keyboard

/** Reads a keyboard's surroundings. */
object KeyboardUtils2 {
    /** The chat the keyboard writes to. */
    @JvmStatic
    fun chatId(keyboard: IKeyBoard?): String? = keyboard?.keyboardContext?.chatId

    /** The thread the keyboard writes to, if it writes to one. */
    @JvmStatic
    fun threadId(keyboard: IKeyBoard?): String? = keyboard?.keyboardContext?.threadId
}
