package com.bytedance.ee.bear.drive.config.fg

import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.util.io.NonProguard

/** The drive's settings that its preview pieces are handed, read from the app settings. */
class DriveConfig : NonProguard {
    fun getPreviewConfig(): DrivePreviewConfig =
        AppSettings.getInstance().getConfig("drive_preview_config", DrivePreviewConfig::class.java, DrivePreviewConfig())
}
