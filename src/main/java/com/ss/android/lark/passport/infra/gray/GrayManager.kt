package com.ss.android.lark.passport.infra.gray

/** The gray switch of the tasked container flows (account switch and login as task chains). */
object GrayManager {
    @Volatile
    private var value = false

    @JvmStatic
    fun setGrayValue(value: Boolean) {
        this.value = value
    }

    @JvmStatic
    fun isEnabled(): Boolean = value
}

/** Gray switches kept by name. */
object GrayKeyManager {
    private val values = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun setGrayValue(key: String, value: Boolean) {
        values[key] = value
    }

    @JvmStatic
    fun isEnabled(key: String): Boolean = values[key] ?: false
}
