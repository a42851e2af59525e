/*
 * Keeps the optional app id passed to the constructor and returns it through getAppId for every
 * subclass.
 */
package com.bytedance.ee.bear.drive.loader.download.platform.abs

import com.bytedance.covode.number.Covode

abstract class BaseDrivePlatform(private var appId: String?) : DownloadPlatform {
    companion object {
        init {
            Covode.recordClassIndex(19059)
        }
    }

    override fun getAppId(): String? = appId
}
