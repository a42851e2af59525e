package com.ss.android.lark.message.lynxcard.plugin

/** Error numbers told to a card's script. */
object CallbackErrorCodes {
    /** The action request failed (network or server). */
    @JvmStatic
    fun requestErrorCode(): Int = 1000
}
