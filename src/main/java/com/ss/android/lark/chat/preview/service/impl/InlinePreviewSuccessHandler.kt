/*
 * Turns a successful inline-preview response into an ArrayMap of converted inline preview
 * entities, keyed as in the response, and hands it to the callback.
 */
package com.ss.android.lark.chat.preview.service.impl

import android.util.ArrayMap
import com.bytedance.lark.pb.url.v1.GetInlinePreviewResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.preview.converter.UrlPreviewConverter
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity
import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity

class InlinePreviewSuccessHandler(private val callback: IGetDataCallback<ArrayMap<String, UrlInlinePreviewEntity>>) {
    fun onResponse(res: GetInlinePreviewResponse) {
        // When the response map is empty, the callback gets neither onSuccess nor onError, so a
        // caller waiting on it hears nothing.
        if (res.preview_entity_map.isNotEmpty()) {
            val previews: ArrayMap<String, UrlInlinePreviewEntity> = ArrayMap()
            for ((key, value) in res.preview_entity_map) {
                val pb: UrlPreviewEntity = value
                previews[key] = UrlPreviewConverter.convertUrlInlinePreviewEntity(pb)
            }
            callback.onSuccess(previews)
        }
    }
}
