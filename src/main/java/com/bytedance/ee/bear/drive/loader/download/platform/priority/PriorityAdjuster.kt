package com.bytedance.ee.bear.drive.loader.download.platform.priority

import com.bytedance.ee.bear.drive.core.model.DriveFileModel

/** Reorders the preview types a file is tried in. */
interface PriorityAdjuster {
    fun adjustThumbPriority(fileModel: DriveFileModel<*>, source: MutableList<Int>): MutableList<Int>
}
