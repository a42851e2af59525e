package com.ss.android.lark.keyboard.keyboard2

/** A part shown over a keyboard, told when it is dismissed. */
abstract class KeyboardBase {
    open fun onDismiss() {}
}
