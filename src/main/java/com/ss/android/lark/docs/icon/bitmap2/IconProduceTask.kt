/*
 * Picks an IconProducer from meta.type and hands the whole request, with its shape and container,
 * to that producer's produceIcon.
 */
package com.ss.android.lark.docs.icon.bitmap2

import android.graphics.Bitmap
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.DocsMetaInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.log.Log

class IconProduceTask {

    private val tag = "DOCS_ICON_IconProduceTask"

    private fun selectProducer(meta: DocsMetaInfo): IconProducer {
        Log.i(tag, "getIconProducer ${meta.type}")
        // Any type other than WIKI, FILE or FOLDER, including unknown values, falls to
        // DocsIconProducer. A new producer is created on every call, so no state carries over
        // between requests.
        return when (meta.type) {
            DocIconType.WIKI.value -> WikiIconProducer()
            DocIconType.FILE.value -> FileIconProducer()
            DocIconType.FOLDER.value -> FolderIconProducer()
            else -> DocsIconProducer()
        }
    }

    fun produce(meta: DocsMetaInfo, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        return selectProducer(meta).produceIcon(meta, shape, containerInfo)
    }

}
