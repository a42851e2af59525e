package com.ss.android.lark.passportc.api

/**
 * Adds a user-scope listener to its passport service while its scope lives.
 */
object PassportBinder {
    @JvmStatic
    fun register(listener: PassportServiceListener) {
        listener.passport.addListener(listener)
    }

    @JvmStatic
    fun bind(listener: PassportServiceListener) {
        register(listener)
    }

    @JvmStatic
    fun unregister(listener: PassportServiceListener) {
        listener.passport.removeListener(listener)
    }
}
