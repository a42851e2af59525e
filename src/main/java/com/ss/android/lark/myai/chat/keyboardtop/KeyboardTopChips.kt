package com.ss.android.lark.myai.chat.keyboardtop

/** The parameter chips of a quick action above the keyboard. */
object KeyboardTopChips {
    /** One chip: a parameter of the quick action, with what the user put in. */
    data class Item(
        val displayText: String,
        val isSelected: Boolean,
        val scene: String,
        val paramKey: String,
        val paramName: String,
        val paramPlaceHolder: String,
        val userInput: String,
        val mainPrompt: String
    )
}
