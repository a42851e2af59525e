/*
 * Wraps the lower share-code manager as a singleton. startScan installs a one-shot callback that
 * forwards the result to the listener, then starts the scan.
 */
package com.ss.android.vc.meeting.module.localshare

import com.ss.android.nfdengine.NfdUsage

/** The preview's room scan: the share code heard, to one listener. */
class LocalShareManager private constructor() {
    companion object {
        private val INSTANCE = LocalShareManager()

        @JvmStatic
        fun getInstance(): LocalShareManager = INSTANCE
    }

    private var listener: ((Boolean, String?) -> Unit)? = null

    fun setShareCodeListener(listener: ((Boolean, String?) -> Unit)?) {
        this.listener = listener
    }

    fun startScan(usage: NfdUsage) {
        val manager = com.ss.android.vc.meeting.module.localshare.manager.LocalShareManager.getInstance()
        // The listener is read only when the result arrives. The callback then clears itself, so
        // later results reach no one until startScan runs again.
        manager.setShareCodeCallback { success, code ->
            listener?.invoke(success, code)
            manager.setShareCodeCallback(null)
        }
        manager.requestShareCode(usage)
    }
}
