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

    /** The file name's extension, else its type. */
    fun getExtension(): String? = getMeta()?.name?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() } ?: getFileType()

    fun getPreviewMeta(type: Int): PreviewMeta? = getMetaMap()?.get(type)

    /** Where the preview plays from: 0 the server's preview, 3 the file's source. */
    private var previewSource = 0

    fun getPreviewSource(): Int = previewSource

    fun setPreviewSource(source: Int) {
        previewSource = source
    }
}
