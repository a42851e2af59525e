package com.bytedance.ee.bear.middleground_permission_export.model.service

/** The permission module's attachment uploader, as the space lists look it up. */
interface AttachmentUploader

/** The uploader bound for the space lists: they only look it up. */
class AttachmentUploaderImpl : AttachmentUploader
