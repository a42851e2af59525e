/*
 * Holds one process-wide DriveConfig, made eagerly with the companion; getInstance always returns
 * that same manager and config.
 */
package com.bytedance.ee.bear.drive.config

import com.bytedance.ee.bear.drive.config.fg.DriveConfig

/** The drive's settings. */
class DriveConfigManager private constructor() {
    private val config = DriveConfig()

    fun getConfig(): DriveConfig = config

    companion object {
        private val INSTANCE = DriveConfigManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
