package com.bytedance.ee.bear.drive.common.util

import com.bytedance.ee.bear.drive.core.AbsDrivePlugin

/** Helpers of the drive's preview plugins. */
object DrivePluginUtils {
    /** The token of the file the plugin's page previews. */
    @JvmStatic
    fun getFileToken(plugin: AbsDrivePlugin): String = plugin.host.fileToken
}
