package com.ss.android.vc.meeting.module.localshare.manager

import com.ss.android.nfdengine.NfdEngine
import com.ss.android.nfdengine.NfdUsage

/**
 * Hears the share code a room plays (ultrasonic) through the NFD engine, and tells the one
 * callback set for the request.
 */
class LocalShareManager private constructor() {
    companion object {
        private val INSTANCE = LocalShareManager()

        @JvmStatic
        fun getInstance(): LocalShareManager = INSTANCE
    }

    @Volatile
    private var callback: ((Boolean, String?) -> Unit)? = null

    fun setShareCodeCallback(callback: ((Boolean, String?) -> Unit)?) {
        this.callback = callback
    }

    /** Listens for a share code; the callback gets it, or a failure. */
    fun requestShareCode(usage: NfdUsage?) {
        NfdEngine.getInstance().scan(usage ?: NfdUsage.UNKNOWN) { code ->
            callback?.invoke(!code.isNullOrEmpty(), code)
        }
    }
}
