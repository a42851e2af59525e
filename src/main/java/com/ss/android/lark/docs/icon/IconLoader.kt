package com.ss.android.lark.docs.icon

import android.widget.ImageView
import com.ss.android.lark.docs.icon.bitmap.DocsIconManager
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.docs.icon.util.DocMetaUtil
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows a document's icon in an image view: the icon the meta of iconExtra (the document's icon
 * JSON) describes, else the icon of its type and token, through the icon manager. A view that
 * is given another document before the icon arrives keeps the newer one.
 */
object IconLoader {
    /** The icon of a document of this type. */
    @JvmStatic
    fun load(imageView: ImageView, token: String?, type: DocIconType, iconExtra: String?, shape: IconShape, containerInfo: ContainerInfo?) =
        loadIcon(imageView, token, type.value, iconExtra, shape, containerInfo)

    @JvmStatic
    fun loadIcon(imageView: ImageView, token: String?, type: Int, iconExtra: String?, shape: IconShape, containerInfo: ContainerInfo?) {
        val meta = DocMetaUtil.buildMetaInfoFromToken(token ?: "", type)
        val key = "$type:$token:$iconExtra"
        imageView.setTag(R.id.docs2_icon_loader_key, key)
        val bitmaps = if (iconExtra.isNullOrEmpty()) {
            DocsIconManager.downloadBitmap(meta, shape, containerInfo)
        } else {
            DocsIconManager.downloadBitmapWithToken(meta, iconExtra, shape, containerInfo)
        }
        bitmaps.observeOn(AndroidSchedulers.mainThread()).subscribe({ bitmap ->
            if (imageView.getTag(R.id.docs2_icon_loader_key) == key) imageView.setImageBitmap(bitmap)
        }, { e -> Log.e("IconLoader", "load icon failed: $e") })
    }
}
