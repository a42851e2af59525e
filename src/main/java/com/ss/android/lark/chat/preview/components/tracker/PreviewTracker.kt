package com.ss.android.lark.chat.preview.components.tracker

import com.ss.android.lark.export.entity.UrlCardPreviewEntity
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity
import com.ss.android.lark.log.Log

/** Logs the URL previews got, so a link shown raw can be told from a preview that came back empty. */
object PreviewTracker {
    private const val TAG = "PreviewTracker"

    @JvmStatic
    fun trackPreviewResult(entity: UrlCardPreviewEntity, step: String) {
        Log.i(TAG, "$step, previewId: ${entity.previewId}, hasInline: ${hasTitle(entity.inlineEntity)}, " +
                "hasCard: ${entity.cardEntity != null}")
    }

    @JvmStatic
    fun trackInlinePreview(entity: UrlInlinePreviewEntity?, step: String, scene: String) {
        Log.i(TAG, "$step ($scene), previewId: ${entity?.previewId}, hasTitle: ${hasTitle(entity)}")
    }

    private fun hasTitle(entity: UrlInlinePreviewEntity?): Boolean = !entity?.title.isNullOrEmpty()
}
