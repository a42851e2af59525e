package com.bytedance.ee.bear.drive.loader.model

import com.bytedance.ee.bear.drive.core.model.DriveFileModel
import com.bytedance.ee.bear.drive.core.model.DriveMeta

/** A file attached to a document (a blob), previewed by its token. */
class DriveBlobModel(entity: DriveEntity, meta: DriveMeta?) : DriveFileModel<DriveEntity>(entity, meta)
