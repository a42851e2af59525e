package com.bytedance.ee.bear.middleground.permission.export.permsdk

import android.content.Context
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.ErrorResponse

/**
 * Shows what a failed permission request should show; a caller hands the error to
 * onPermissionError, which by default performs the response's UI action.
 */
interface ErrorResponseHandler {
    fun handleUIAction(context: Context, response: ErrorResponse) {
    }

    fun onPermissionError(context: Context, response: ErrorResponse) {
        handleUIAction(context, response)
    }
}
