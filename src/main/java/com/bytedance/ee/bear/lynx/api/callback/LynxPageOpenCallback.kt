package com.bytedance.ee.bear.lynx.api.callback

import com.bytedance.ee.log.Logger

/**
 * Told how opening a Lynx page went; this one logs it.
 */
open class LynxPageOpenCallback {
    open fun onOpened(url: String) {
        Logger.i(TAG, "opened $url")
    }

    open fun onFailed(url: String, reason: String) {
        Logger.w(TAG, "could not open $url: $reason")
    }

    private companion object {
        const val TAG = "LynxPageOpenCallback"
    }
}
