package com.ss.android.lark.keyboard.event

/** What the bottom of the keyboard shows: nothing, the system IME, or a panel. */
enum class ImeState {
    NONE,
    IME,
    PANEL
}
