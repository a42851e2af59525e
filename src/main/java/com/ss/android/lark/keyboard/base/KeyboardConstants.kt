package com.ss.android.lark.keyboard.base

/** Names the keyboard's parts share. */
object KeyboardConstants {
    /** The flags of a keyboard's IME events. */
    object ImeFlags {
        private const val SENDING = "ime_flag_sending"

        /** Set (true) on the events of a keyboard that is sending what it holds. */
        @JvmStatic
        fun getSendingFlag(): String = SENDING
    }
}
