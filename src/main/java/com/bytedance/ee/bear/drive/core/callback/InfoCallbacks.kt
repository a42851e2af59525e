package com.bytedance.ee.bear.drive.core.callback

import com.bytedance.ee.bear.drive.loader.model.InfoCode

/** The preview host's info listeners. */
class InfoCallbacks {
    interface DriveInfoListener {
        fun <T : Any?> onInfo(code: InfoCode, data: T)
    }

    /** A listener that takes only what it overrides. */
    open class DriveInfoAdapter : DriveInfoListener {
        override fun <T : Any?> onInfo(code: InfoCode, data: T) {
        }
    }
}
