package com.bytedance.ee.bear.drive.loader.preview

import com.bytedance.ee.bear.drive.core.model.DriveFileModel

/** Tells whether a file's new model differs from the old one in what the preview shows. */
interface ModelChangeChecker {
    fun isValueChanged(oldModel: DriveFileModel<*>?, newModel: DriveFileModel<*>?): Boolean
}
