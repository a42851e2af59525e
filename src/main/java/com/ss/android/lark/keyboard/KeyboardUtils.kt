package com.ss.android.lark.keyboard

import com.ss.android.lark.biz.im.api.extension.keyboard.inputstate.InputStateHolder

/** Reads a keyboard's surroundings. */
object KeyboardUtils {
    /** The chat the keyboard writes to. */
    @JvmStatic
    fun chatId(keyboard: IKeyBoard?): String? = keyboard?.keyboardContext?.chatId

    /** The thread the keyboard writes to, if it writes to one. */
    @JvmStatic
    fun threadId(keyboard: IKeyBoard?): String? = keyboard?.keyboardContext?.threadId

    /** The keyboard's input state, when it keeps one. */
    @JvmStatic
    fun getInputStateHolder(keyboard: IKeyBoard?): InputStateHolder? = (keyboard as? Keyboard)?.getElement(InputStateHolder)
}
