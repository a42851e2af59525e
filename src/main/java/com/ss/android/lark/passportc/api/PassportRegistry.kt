package com.ss.android.lark.passportc.api

/**
 * Adds a listener to the passport context it was made for.
 */
object PassportRegistry {
    @JvmStatic
    fun register(listener: PassportListener) {
        listener.passportContext().addListener(listener)
    }

    @JvmStatic
    fun registerStateListener(listener: PassportListener) {
        register(listener)
    }

    @JvmStatic
    fun unregister(listener: PassportListener) {
        listener.passportContext().removeListener(listener)
    }
}
