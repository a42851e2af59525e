package com.bytedance.ee.bear.middleground_permission_export.model.upload

/** The permission record service the permission Koin module binds (no member is called yet). */
interface AttachmentUploader
