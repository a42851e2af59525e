package com.ss.android.lark.browser.utils

/** Whether a little app (gadget) is loading, which web loads are measured against. */
object LittleAppUtils {
    @Volatile
    private var loading = false

    @JvmStatic
    fun isLittleAppLoading(): Boolean = loading

    @JvmStatic
    fun setLittleAppLoading(loading: Boolean) {
        this.loading = loading
    }
}
