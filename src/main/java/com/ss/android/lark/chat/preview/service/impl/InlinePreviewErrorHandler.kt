/*
 * Forwards an inline-preview request failure unchanged to the stored callback, whose success type
 * is a map of keys to inline preview entities.
 */
package com.ss.android.lark.chat.preview.service.impl

import android.util.ArrayMap
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity

class InlinePreviewErrorHandler(private val callback: IGetDataCallback<ArrayMap<String, UrlInlinePreviewEntity>>) {
    fun onError(errorResult: ErrorResult) {
        callback.onError(errorResult)
    }
}
