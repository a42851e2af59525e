package com.bytedance.ee.bear.middleground.permission.record

import com.bytedance.ee.bear.middleground_permission_export.model.upload.AttachmentUploader

/** The permission record service the permission Koin module binds. */
class PermissionRecordImpl : AttachmentUploader
