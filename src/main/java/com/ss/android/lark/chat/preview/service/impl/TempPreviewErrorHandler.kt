/*
 * Relays a temporary-preview request failure directly to a callback that expects a single card
 * preview entity.
 */
package com.ss.android.lark.chat.preview.service.impl

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.export.entity.UrlCardPreviewEntity

class TempPreviewErrorHandler(private val callback: IGetDataCallback<UrlCardPreviewEntity>) {
    fun onError(errorResult: ErrorResult) {
        callback.onError(errorResult)
    }
}
