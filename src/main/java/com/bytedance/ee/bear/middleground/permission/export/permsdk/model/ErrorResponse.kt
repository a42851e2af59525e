package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

import com.bytedance.ee.bear.middleground.permission.export.permsdk.ErrorResponseHandler

/**
 * What a failed permission request comes to: whether it has a UI action, the style of that action,
 * and the handler that performs it.
 */
class ErrorResponse(val hasHandledUiAction: Boolean, val handler: ErrorResponseHandler) {
    var uiStyle: UiStyle? = null
}
