package com.bytedance.ee.bear.middleground.drive.export

/** How soon the drive's downloads run. */
class DrivePriority {
    enum class DownloadPriority {
        HIGH,
        NORMAL,
        LOW
    }
}
