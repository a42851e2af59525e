package com.bytedance.ee.bear.drive.loader.download.platform.abs

/**
 * A platform drive files download from, named by its app id.
 */
interface DownloadPlatform {
    fun getAppId(): String?
}
