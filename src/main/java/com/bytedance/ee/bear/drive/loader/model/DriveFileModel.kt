package com.bytedance.ee.bear.drive.loader.model

import com.bytedance.ee.bear.drive.core.model.DriveMeta

/** A file of the drive's space, previewed by its token. */
class DriveFileModel(entity: DriveEntity, meta: DriveMeta?) :
    com.bytedance.ee.bear.drive.core.model.DriveFileModel<DriveEntity>(entity, meta)
