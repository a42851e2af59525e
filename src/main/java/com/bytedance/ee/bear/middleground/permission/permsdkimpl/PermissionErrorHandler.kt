/*
 * Converts an exception thrown by a permission operation into an ErrorResponse. handlePermError
 * pulls the server error code. For four DLP codes it builds a toast-style response from
 * DlpMessageHolder.errorMessages, for one more code a handled UNKNOWN-style response, and for
 * every other code an unhandled fallback. All responses share errorHandler, which shows a toast
 * only for handled TOAST-style responses with text.
 */
package com.bytedance.ee.bear.middleground.permission.permsdkimpl

import android.content.Context
import android.text.TextUtils
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.facade.common.widget.Toast
import com.bytedance.ee.bear.middleground.permission.export.permsdk.ErrorResponseHandler
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.ErrorResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.Style
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UiStyle
import com.bytedance.ee.log.Logger

class PermissionErrorHandler {
    companion object {
        private const val TAG = "ErrorHandleService-PermissionSDK"
    }
    private val errorHandler = object :ErrorResponseHandler {
        override fun handleUIAction(context: Context, response: ErrorResponse) {
            Logger.info(TAG, "handleUIAction ${response.hasHandledUiAction}")
            // Unhandled responses show nothing, so fallbacks and responses with empty text stay
            // silent.
            if(!response.hasHandledUiAction){
                return
            }
            when (response.uiStyle?.style) {
                Style.TOAST -> {
                    if (!TextUtils.isEmpty(response.uiStyle?.toastMsg)) {
                        Toast.showFailureText(context,response.uiStyle?.toastMsg)
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * Any throwable that is not a ServerErrorException maps to 0, which falls through to the
     * fallback.
     */
    private fun getErrorCode(e: Throwable) = (e as? NetService.ServerErrorException)?.code ?: 0
    private fun buildUiErrorResponse(docsToken: String?, operation: String?, errorCode: Int): ErrorResponse {
        var scene = ""
        // Only CONTENT_COPY gets a scene; every other operation, null included, passes an empty
        // scene.
        when (operation?: "") {
            "CONTENT_COPY" -> scene = "CCM_CONTENT_COPY"
        }
        val text = DlpMessageHolder.errorMessages.getErrorMessage(docsToken ?:"", scene, errorCode)
        val style = UiStyle(text)
        // The response counts as handled only when a message came back; an empty text yields an
        // unhandled response.
        return ErrorResponse(!TextUtils.isEmpty(text),errorHandler).apply { uiStyle = style }
    }
    private fun fallbackErrorResponse() = ErrorResponse(false,errorHandler)
    fun handlePermError(serviceIdentifyKey: String?, displayState: Int?, operation: String, throwable: Throwable): ErrorResponse {
        try {
            val errorCode = getErrorCode(throwable)
            Logger.info(TAG, "handlePermError errocode=${errorCode},operation=${operation}")
            // DLP error codes
            return when (errorCode) {
                900099001,
                900099002,
                900099003,
                900099004 -> buildUiErrorResponse(serviceIdentifyKey, operation, errorCode)
                // Marked handled but given the UNKNOWN style, so errorHandler shows no toast for
                // it.
                900099011 -> ErrorResponse(true,errorHandler).apply { uiStyle = UiStyle(Style.UNKNOWN) }
                else -> fallbackErrorResponse()
            }
        } catch (e: Throwable) {
            Logger.error(TAG, e)
            return fallbackErrorResponse()
        }
    }
    fun getTag(): String {
        return TAG
    }
}
