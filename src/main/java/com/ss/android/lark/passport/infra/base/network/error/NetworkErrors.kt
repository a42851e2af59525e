package com.ss.android.lark.passport.infra.base.network.error

import android.content.Context
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.passport.infra.widget.toast.ToastHelper
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult

/** Turns a failed passport request into the app's ErrorResult, its message the one shown. */
object NetworkErrorConverter {
    @JvmStatic
    fun convertWithDisplayMsg(error: NetworkErrorResult): ErrorResult =
        ErrorResult(error.errorCode, error.errorMessage)
}

/** Shows a failed passport request's message. */
object NetworkErrorHandler {
    @JvmStatic
    fun handleError(context: Context, error: NetworkErrorResult) {
        if (!error.errorMessage.isNullOrEmpty()) ToastHelper.showToast(context, error.errorMessage)
    }
}
