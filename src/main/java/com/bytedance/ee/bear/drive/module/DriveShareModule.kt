package com.bytedance.ee.bear.drive.module

import android.os.Bundle
import com.bytedance.ee.bear.DownloadService
import com.bytedance.ee.log.Logger

/**
 * The drive download service, bound in the drive DI module. The drive's test screen is not part
 * of this build, so opening it only logs.
 */
class DriveShareModule : DownloadService {
    override fun openTestActivity(bundle: Bundle?) {
        Logger.w("DriveShareModule", "no drive test screen in this build")
    }
}
