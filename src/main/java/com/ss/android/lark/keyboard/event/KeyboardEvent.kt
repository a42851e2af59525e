package com.ss.android.lark.keyboard.event

/** Something that happens to a keyboard, dispatched through its event center. */
open class KeyboardEvent(val name: String = "") {
    override fun toString(): String = if (name.isEmpty()) javaClass.simpleName else name

    companion object {
        /** A message was sent from the keyboard. */
        @JvmField
        val MessageSent = KeyboardEvent("message_sent")
    }
}
