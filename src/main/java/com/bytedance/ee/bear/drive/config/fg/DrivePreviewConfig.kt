package com.bytedance.ee.bear.drive.config.fg

import com.bytedance.ee.util.io.NonProguard
import com.ss.android.lark.appsetting.annotation.AppConfig

/**
 * When a video plays from its source instead of its transcoded stream: at most smallVideoSize KB,
 * or a bit rate under littleBitRate in one of the listed codecs.
 */
@AppConfig(key = "drive_preview_config")
class DrivePreviewConfig : NonProguard {
    var littleBitRate: Int = 2_000_000
    var smallVideoSize: Long = 10 * 1024
    var videoSupportSourcePreviewType: List<String>? = listOf("h264")
}
