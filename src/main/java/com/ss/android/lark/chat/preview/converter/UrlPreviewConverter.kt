package com.ss.android.lark.chat.preview.converter

import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity
import com.ss.android.lark.export.entity.UrlCardPreviewEntity
import com.ss.android.lark.export.entity.preview.Url
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity

/** Turns the SDK's URL previews into the app's. */
object UrlPreviewConverter {

    /** How the URL shows inline: the preview's title and icon, and the link. */
    @JvmStatic
    fun convertUrlInlinePreviewEntity(pb: UrlPreviewEntity): UrlInlinePreviewEntity =
        UrlInlinePreviewEntity.Builder()
            .previewId(pb.preview_id ?: "")
            .title(pb.title ?: "")
            .url(Url(pb.url ?: "", null, null, null, null))
            .netIconKey(pb.icon_key?.takeIf { it.isNotEmpty() })
            .build()

    /** The preview of the URL; the SDK's previews carry no card, so only the inline part is set. */
    @JvmStatic
    fun convertUrlCardPreviewEntity(pb: UrlPreviewEntity): UrlCardPreviewEntity =
        UrlCardPreviewEntity(pb.preview_id ?: "", convertUrlInlinePreviewEntity(pb), null)
}
