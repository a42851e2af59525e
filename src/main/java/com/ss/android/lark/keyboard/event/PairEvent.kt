package com.ss.android.lark.keyboard.event

/** A change from one value to another (of an IME state, an input state...). */
class PairEvent(val first: Any, val second: Any) : KeyboardEvent() {
    override fun toString(): String = "PairEvent($first -> $second)"
}
