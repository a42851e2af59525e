package com.bytedance.ee.bear.drive.core.model

/** A previewed drive file: what it is (its entity) and its meta info. */
abstract class DriveFileModel<E>(private val entity: E, meta: DriveMeta?) : DriveFileInfo(meta) {
    fun getEntity(): E = entity

    fun isEnabled(): Boolean? = getMeta()?.enabled

    fun getMetaMap(): Map<Int, PreviewMeta>? = getMeta()?.previewMetaMap

    fun getFileType(): String? = getMeta()?.type

    fun getFileSize(): Long = getMeta()?.size ?: 0

    fun isBigImage(): Boolean = getMeta()?.bigImage == true

    fun isOriginImage(): Boolean = getMeta()?.originImage == true
}
