package com.obralix.lark.emm.impl.clipboard.helper

/**
 * Toast throttle: prevents the same type of Toast from flooding the user.
 */
class ToastThrottle(private val toastInterval: Long = DEFAULT_TOAST_INTERVAL) {

    /**
     * Zero means never shown, so the first canShow call passes.
     */
    private var lastShownTime: Long = 0L

    /**
     * canShow never records anything, so callers must call this after showing. With the default
     * 2000 ms, a check exactly 2000 ms later still fails.
     */
    fun markShown() {
        lastShownTime = System.currentTimeMillis()
    }

    /**
     * @return true if enough time has passed since the last-shown Toast,
     *         allowing a new one to be shown now.
     */
    fun canShow(): Boolean =
        lastShownTime == 0L || (System.currentTimeMillis() - lastShownTime) > toastInterval

    companion object {
        private const val DEFAULT_TOAST_INTERVAL = 2000L
    }
}
