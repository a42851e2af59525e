package com.bytedance.ee.bear

import android.os.Bundle

/**
 * The drive download service, bound in the drive DI module.
 */
interface DownloadService {
    /** Opens the drive's test screen with the given extras. */
    fun openTestActivity(bundle: Bundle?)
}
