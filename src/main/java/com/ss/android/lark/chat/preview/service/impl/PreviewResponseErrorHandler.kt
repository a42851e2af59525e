/*
 * Passes a card-preview request failure straight through to a callback that expects a map of keys
 * to card preview entities.
 */
package com.ss.android.lark.chat.preview.service.impl

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.export.entity.UrlCardPreviewEntity

class PreviewResponseErrorHandler(private val callback: IGetDataCallback<Map<String, UrlCardPreviewEntity>>) {
    fun onError(errorResult: ErrorResult) {
        callback.onError(errorResult)
    }
}
