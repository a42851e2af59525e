/*
 * Builds the wiki icon bitmap for shortcut, circle, square and outlined-square shapes. Every entry
 * point first asks the ContainerInfo for its default custom bitmap and returns it unchanged when
 * there is one. Otherwise it draws fixed wiki drawables through BitmapHelper. loadShortcutIcon
 * picks a branch by shape and reuses loadCircleIcon or loadSquareIcon, passing their result
 * through getShortcutBitmap.
 */
package com.ss.android.lark.docs.icon.bitmap2

import android.graphics.Bitmap
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.util.DocsIconConfig
import com.ss.android.lark.docs.icon.util.IconColors
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log

/**
 * 负责Wiki场景Icon的加载
 */
internal class WikiIconProducer : IconProducer {
    private val tag = "DOCS_ICON_WikiIconProducer"

    override fun loadShortcutIcon(
        type: Int,
        iconKey: String?,
        shape: IconShape,
        containerInfo: ContainerInfo?
    ): Bitmap {
        // 容器提供了默认自定义Icon时直接使用
        containerInfo?.loadDefaultBitmap()?.apply {
            Log.i(tag, "loadShortCutIcon, use default custom icon, shape= $shape")
            // apply is inline, so this return leaves loadShortcutIcon itself, skipping the shape
            // switch and the getShortcutBitmap wrapping.
            return this
        }
        Log.i(tag, "loadShortCutIcon $shape")
        return when (shape) {
            IconShape.CIRCLE -> {
                // The default check inside loadCircleIcon cannot succeed here, because a non-null
                // default has already returned above.
                BitmapHelper.getShortcutBitmap(this.loadCircleIcon(type, iconKey, shape, containerInfo))
            }
            IconShape.SQUARE_OUTLINE -> {
                // Outline shortcuts get their resource by document type from IconResolver, tinted
                // icon_n2, rather than the wiki outlined drawable used by loadSquareOutlineIcon.
                BitmapHelper.getBitmapFromResource(IconResolver.getIconResource(type), R.color.icon_n2)
            }
            else -> {
                // Every other shape, including SQUARE, uses the square wiki icon.
                BitmapHelper.getShortcutBitmap(this.loadSquareIcon(type, iconKey, shape, containerInfo))
            }
        }
    }

    override fun loadCircleIcon(
        type: Int,
        iconKey: String?,
        shape: IconShape,
        containerInfo: ContainerInfo?
    ): Bitmap {
        // 容器提供了默认自定义Icon时直接使用
        containerInfo?.loadDefaultBitmap()?.apply {
            Log.i(tag, "loadCircleIcon, use default custom icon, shape= $shape")
            return this
        }
        Log.i(tag, "loadCircleIcon ${DocsIconConfig.isCircleBackgroundColorEnabled()}")
        // When the flag is on, the wiki glyph is drawn over the IconColors background; otherwise a
        // prebuilt circular wikibook drawable is used.
        return if (DocsIconConfig.isCircleBackgroundColorEnabled()) {
            BitmapHelper.getEmojiBitmap(
                R.drawable.ud_icon_wiki_colorful,
                IconColors.getBackgroundColor()
            )
        } else {
            BitmapHelper.getBitmapFromResource(R.drawable.ud_icon_wikibook_circle_colorful)
        }
    }

    override fun loadSquareIcon(
        type: Int,
        iconKey: String?,
        shape: IconShape,
        containerInfo: ContainerInfo?
    ): Bitmap {
        // 容器提供了默认自定义Icon时直接使用
        containerInfo?.loadDefaultBitmap()?.apply {
            Log.i(tag, "loadSquareIcon, use default custom icon, shape= $shape")
            return this
        }
        Log.i(tag, "loadSquareIcon $type")
        return BitmapHelper.getBitmapFromResource(R.drawable.ud_icon_wiki_colorful)
    }

    override fun loadSquareOutlineIcon(
        type: Int,
        iconKey: String?,
        shape: IconShape,
        containerInfo: ContainerInfo?
    ): Bitmap {
        // 容器提供了默认自定义Icon时直接使用
        containerInfo?.loadDefaultBitmap()?.apply {
            Log.i(tag, "loadSquareOutlineIcon, use default custom icon, shape= $shape")
            return this
        }
        Log.i(tag, "loadSquareOutlineIcon $type")
        return BitmapHelper.getBitmapFromResource(R.drawable.ud_icon_wiki_outlined, R.color.icon_n2)
    }
}
