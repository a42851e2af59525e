/*
 * Converts each entry of a preview response into a card preview entity, records one tracking event
 * per converted entity, and then delivers the whole map to the callback.
 */
package com.ss.android.lark.chat.preview.service.impl

import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity
import com.bytedance.lark.pb.url.v1.GetPreviewResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.preview.components.tracker.PreviewTracker
import com.ss.android.lark.chat.preview.converter.UrlPreviewConverter
import com.ss.android.lark.export.entity.UrlCardPreviewEntity

class PreviewResponseSuccessHandler(private val callback: IGetDataCallback<Map<String, UrlCardPreviewEntity>>) {
    fun onResponse(response: GetPreviewResponse) {
        // An empty response still reaches the callback, as an empty map.
        val result: MutableMap<String, UrlCardPreviewEntity> = HashMap()
        for ((key, value) in response.preview_entity_map) {
            val pb: UrlPreviewEntity = value
            val entity = UrlPreviewConverter.convertUrlCardPreviewEntity(pb)
            result[key] = entity
            // Tracking runs after the entity is stored, so a response with three entries gives
            // three tracking events before the single onSuccess call.
            PreviewTracker.trackPreviewResult(entity, "[URLPreview] GetMessagePreviewsRequestend")
        }
        callback.onSuccess(result)
    }
}
