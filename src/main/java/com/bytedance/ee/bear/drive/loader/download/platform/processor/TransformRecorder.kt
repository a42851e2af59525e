package com.bytedance.ee.bear.drive.loader.download.platform.processor

import com.bytedance.ee.log.Logger
import android.os.SystemClock

/** Times a preview transform, from its request to its end. */
class TransformRecorder {
    private var start = 0L

    fun start() {
        start = SystemClock.elapsedRealtime()
    }

    fun finish() {
        Logger.i("DrivePlatform_Processor", "transform took ${SystemClock.elapsedRealtime() - start} ms")
    }
}
