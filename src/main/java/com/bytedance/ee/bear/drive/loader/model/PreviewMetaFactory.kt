/*
 * Wraps the meta's preview map by type; a null meta, a null map or an unknown type all make the
 * lookup return null.
 */
package com.bytedance.ee.bear.drive.loader.model

import com.bytedance.ee.bear.drive.core.model.DriveFileInfo
import com.bytedance.ee.bear.drive.core.model.PreviewMeta

/** A file's previews by type. */
class PreviewMetaFactory private constructor(private val metas: Map<Int, PreviewMeta>?) {
    fun getPreviewMeta(type: Int): PreviewMeta? = metas?.get(type)

    companion object {
        @JvmStatic
        fun from(info: DriveFileInfo) = PreviewMetaFactory(info.getMeta()?.previewMetaMap)
    }
}
