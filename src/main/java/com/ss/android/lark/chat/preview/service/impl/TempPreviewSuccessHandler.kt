/*
 * Converts the single entity of a temporary-preview response into a card preview entity, tracks
 * its inline part as an edit-box preview, and passes it to the callback.
 */
package com.ss.android.lark.chat.preview.service.impl

import com.bytedance.lark.pb.url.v1.GetTempPreviewResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.preview.components.tracker.PreviewTracker
import com.ss.android.lark.chat.preview.converter.UrlPreviewConverter
import com.ss.android.lark.export.entity.UrlCardPreviewEntity

class TempPreviewSuccessHandler(private val callback: IGetDataCallback<UrlCardPreviewEntity>) {
    fun onResponse(response: GetTempPreviewResponse) {
        val entityPb = response.preview_entity
        if (entityPb != null) {
            val result: UrlCardPreviewEntity = UrlPreviewConverter.convertUrlCardPreviewEntity(entityPb)
            PreviewTracker.trackInlinePreview(result.inlineEntity, "[URLPreview] GetTempPreviewRequest", "edit box url inline preview")
            callback.onSuccess(result)
        } else {
            // A response without an entity is reported as a success with null, so callers must
            // handle a null result rather than expect an error.
            callback.onSuccess(null)
        }
    }
}
