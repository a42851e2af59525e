package com.ss.android.lark.parser.internal

import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity
import com.ss.android.lark.chat.preview.converter.UrlPreviewConverter
import com.ss.android.lark.export.entity.PreviewHangPoint

/** Turns the server's URL preview hang points into the app's, with the previews found for them. */
object UrlPreviewParser {
    /** The hang point of the message, with its preview from [previewEntities] (by preview id) when there is one. */
    @JvmStatic
    fun parseUrlPreview(
        messageId: String,
        hangPoint: com.bytedance.lark.pb.basic.v1.PreviewHangPoint,
        previewEntities: Map<String, UrlPreviewEntity>
    ): PreviewHangPoint = PreviewHangPoint().apply {
        previewId = hangPoint.preview_id
        url = hangPoint.url
        urlCardPreviewEntity = hangPoint.preview_id?.let { previewEntities[it] }
            ?.let { UrlPreviewConverter.convertUrlCardPreviewEntity(it) }
    }
}
