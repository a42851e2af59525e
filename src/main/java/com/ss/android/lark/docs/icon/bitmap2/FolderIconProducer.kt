/*
 * Produces folder icons by overriding produceIcon itself, which bypasses the shape dispatch
 * inherited from IconProducer. Only containerInfo decides the result: a shortcut or shared folder
 * gets the share-folder resource, and anything else gets the plain folder resource. The four shape
 * loaders are never reached through produceIcon. They return BitmapHelper.getDefaultBitmap only
 * because the interface requires them.
 */
package com.ss.android.lark.docs.icon.bitmap2

import android.graphics.Bitmap
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.DocsMetaInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.log.Log

class FolderIconProducer : IconProducer {

    private val tag = "DOCS_ICON_FolderIconProducer"

    // Folders ignore the shape; only shortcut and shared state matter.
    override fun produceIcon(meta: DocsMetaInfo, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        Log.i(tag, "loadIcon ${containerInfo?.shortCut}  ${containerInfo?.shareFolder}")
        // A null containerInfo makes both checks false, so it yields the plain folder resource.
        // For example, shortCut false with shareFolder true still gives the share-folder icon.
        return if (containerInfo?.shortCut == true || containerInfo?.shareFolder == true) {
            BitmapHelper.getBitmapFromResource(
                IconResolver.resolveShareFolderResource()
            )
        } else {
            BitmapHelper.getBitmapFromResource(
                IconResolver.resolveFolderResource()
            )
        }
    }

    override fun loadShortcutIcon(
        docType: Int,
        token: String?,
        shape: IconShape,
        containerInfo: ContainerInfo?
    ): Bitmap {
        // Reached only by callers that invoke the loaders directly; produceIcon in this class
        // never calls them.
        return BitmapHelper.getDefaultBitmap()
    }

    override fun loadCircleIcon(docType: Int, token: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        return BitmapHelper.getDefaultBitmap()
    }

    override fun loadSquareOutlineIcon(
        docType: Int,
        token: String?,
        shape: IconShape,
        containerInfo: ContainerInfo?
    ): Bitmap {
        return BitmapHelper.getDefaultBitmap()
    }

    override fun loadSquareIcon(
        docType: Int,
        token: String?,
        shape: IconShape,
        containerInfo: ContainerInfo?
    ): Bitmap {
        return BitmapHelper.getDefaultBitmap()
    }
}
