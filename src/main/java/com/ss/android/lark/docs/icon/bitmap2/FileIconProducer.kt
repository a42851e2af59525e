/*
 * Turns a file entry into an icon Bitmap, choosing resources from the token string rather than
 * from docType. IconProducer.produceIcon fills that token with meta.fileType. The branching
 * matches the document producer: shortcuts wrap the circle or square bitmap with
 * getShortcutBitmap, outline shapes load an outline resource with a colour, and DocsIconConfig
 * decides which circle rendering is used. A null token is passed straight to IconResolver and
 * BitmapHelper, so how it is handled depends on them.
 */
package com.ss.android.lark.docs.icon.bitmap2

import android.graphics.Bitmap
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.util.DocsIconConfig
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log

class FileIconProducer : IconProducer {
    private val tag = "DOCS_ICON_FileIconProducer"

    override fun loadShortcutIcon(
        docType: Int,
        token: String?,
        shape: IconShape,
        containerInfo: ContainerInfo?
    ): Bitmap {
        Log.i(tag, "loadShortCutIcon $shape")
        return when (shape) {
            IconShape.CIRCLE -> {
                IconResolver.resolveShortcutResource()
                BitmapHelper.getShortcutBitmap(
                    loadCircleIcon(
                        docType,
                        token,
                        shape,
                        containerInfo
                    )
                )
            }
            // This outline shortcut honours containerInfo.customIcon and falls back to icon_n2
            // when either value is null. The document producer, by contrast, always uses icon_n2
            // here.
            IconShape.SQUARE_OUTLINE -> BitmapHelper.getBitmapFromResource(
                IconResolver.resolveFileOutlineResource(token),
                containerInfo?.customIcon ?: R.color.icon_n2
            )
            else -> BitmapHelper.getShortcutBitmap(loadSquareIcon(docType, token, shape, containerInfo))
        }
    }

    override fun loadCircleIcon(docType: Int, token: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        Log.i(tag, "loadCircleIcon ${DocsIconConfig.isCircleBackgroundColorEnabled()}")
        return if (DocsIconConfig.isCircleBackgroundColorEnabled()) {
            // When the flag is on, the same resource that loadSquareIcon uses is handed to
            // getBitmapForColorKey together with the token. When it is off, a separate circle
            // resource is loaded.
            BitmapHelper.getBitmapForColorKey(IconResolver.resolveFileBitmapResource(token), token)
        } else {
            BitmapHelper.getBitmapFromResource(IconResolver.resolveFileCircleResource(token))
        }
    }

    /**
     * Both the square icon and the shortcut's non-circle branch come from this loader, so changing
     * the resource here changes both.
     */
    override fun loadSquareIcon(docType: Int, token: String?, shape: IconShape, containerInfo: ContainerInfo?):Bitmap {
        Log.i(tag, "loadSquareIcon $token")
        return BitmapHelper.getBitmapFromResource(
            IconResolver.resolveFileBitmapResource(token)
        )
    }

    override fun loadSquareOutlineIcon(
        docType: Int,
        token: String?,
        shape: IconShape, containerInfo: ContainerInfo?
    ): Bitmap {
        Log.i(tag, "loadSquareOutlineIcon $token")
        // The customIcon fallback matches the one used for the outline shortcut, so both outline
        // paths render the same colour for the same container.
        return BitmapHelper.getBitmapFromResource(
            IconResolver.resolveFileSquareOutlineResource(token),
            containerInfo?.customIcon ?: R.color.icon_n2
        )
    }
}
