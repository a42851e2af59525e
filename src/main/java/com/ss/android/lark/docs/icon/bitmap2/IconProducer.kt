/*
 * Defines the contract that every icon producer fills: four shape-specific loaders plus a default
 * produceIcon that dispatches among them. Each loader gets meta.type as docType and meta.fileType
 * as token, so an implementation can choose resources by either one. Implementations may override
 * produceIcon to skip the dispatch, as the folder producer does.
 */
package com.ss.android.lark.docs.icon.bitmap2

import android.graphics.Bitmap
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.DocsMetaInfo
import com.ss.android.lark.docs.icon.entity.IconShape

interface IconProducer {

    // Shortcuts get their own icon; everything else is picked by shape.
    fun produceIcon(meta: DocsMetaInfo, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        // The shortcut check comes first, so it wins over any shape. For example, shortCut true
        // with CIRCLE goes to loadShortcutIcon, which then branches on the shape itself. Every
        // shape other than CIRCLE and SQUARE, including SQUARE_OUTLINE, ends in
        // loadSquareOutlineIcon.
        return when {
            containerInfo?.shortCut == true -> loadShortcutIcon(meta.type, meta.fileType, shape, containerInfo)
            shape == IconShape.CIRCLE -> loadCircleIcon(meta.type, meta.fileType, shape, containerInfo)
            shape == IconShape.SQUARE -> loadSquareIcon(meta.type, meta.fileType, shape, containerInfo)
            else -> loadSquareOutlineIcon(meta.type, meta.fileType, shape, containerInfo)
        }
    }

    /**
     * The original shape is passed through unchanged, which lets shortcut implementations pick
     * circle, outline or square variants.
     */
    fun loadShortcutIcon(docType: Int, token: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap
    fun loadCircleIcon(docType: Int, token: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap
    fun loadSquareIcon(docType: Int, token: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap
    fun loadSquareOutlineIcon(docType: Int, token: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap
}
