/*
 * Turns a numeric document type into an icon Bitmap by picking a drawable through IconResolver and
 * rendering it with BitmapHelper. The token argument is not read anywhere in this class, so only
 * docType, the shape and the container's custom colour affect the result. Shortcut icons reuse the
 * circle or square loaders and pass their output through BitmapHelper.getShortcutBitmap. The
 * outline shape is the exception: it loads a tinted outline resource directly. The circle loader
 * reads DocsIconConfig on every call, so flipping that flag changes later icons without recreating
 * the producer.
 */
package com.ss.android.lark.docs.icon.bitmap2

import android.graphics.Bitmap
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.util.DocsIconConfig
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log

class DocsIconProducer : IconProducer {

    private val tag = "DOCS_ICON_DocsIconProducer"

    override fun loadShortcutIcon(
        docType: Int,
        token: String?,
        shape: IconShape,
        containerInfo: ContainerInfo?
    ): Bitmap {
        Log.i(tag, "loadShortCutIcon $shape")
        return when (shape) {
            IconShape.CIRCLE -> BitmapHelper.getShortcutBitmap(loadCircleIcon(docType, token, shape, containerInfo))
            // The outline shortcut is not wrapped by getShortcutBitmap and is always tinted with
            // icon_n2. In contrast, loadSquareOutlineIcon lets containerInfo.customIcon replace
            // that colour.
            IconShape.SQUARE_OUTLINE -> BitmapHelper.getBitmapFromResource(
                IconResolver.resolveDocsOutlineResource(docType),
                R.color.icon_n2
            )
            else -> BitmapHelper.getShortcutBitmap(loadSquareIcon(docType, token, shape, containerInfo))
        }
    }

    override fun loadCircleIcon(docType: Int, token: String?, shape: IconShape, containerInfo: ContainerInfo?):Bitmap {
        Log.i(tag, "loadCircleIcon ${DocsIconConfig.isCircleBackgroundColorEnabled()}")
        // With the circle background flag on, the square resource is rendered through
        // getBitmapForSize with docType passed along, instead of loading the dedicated circle
        // resource.
        return if (DocsIconConfig.isCircleBackgroundColorEnabled()) {
            BitmapHelper.getBitmapForSize(IconResolver.resolveDocsSquareResource(docType), docType)
        } else {
            BitmapHelper.getBitmapFromResource(IconResolver.resolveDocsCircleResource(docType))
        }
    }

    override fun loadSquareIcon(docType: Int, token: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        Log.i(tag, "loadSquareIcon $docType")
        return BitmapHelper.getBitmapFromResource(IconResolver.resolveDocsSquareResource(docType))
    }

    override fun loadSquareOutlineIcon(
        docType: Int,
        token: String?,
        shape: IconShape,
        containerInfo: ContainerInfo?
    ): Bitmap {
        Log.i(tag, "loadSquareOutlineIcon $docType")
        // If containerInfo is null or its customIcon is null, the colour falls back to icon_n2.
        return BitmapHelper.getBitmapFromResource(IconResolver.resolveDocsSquareOutlineResource(docType),
            containerInfo?.customIcon ?: R.color.icon_n2
        )
    }
}
