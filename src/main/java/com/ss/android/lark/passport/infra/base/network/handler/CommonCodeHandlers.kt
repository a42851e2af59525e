package com.ss.android.lark.passport.infra.base.network.handler

import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.ErrorResultHandler
import com.ss.android.lark.passport.signinsdk_api.base.network.ResponseModel

/**
 * What every passport answer goes through before its callback: answers and errors are logged;
 * no error is taken from the callback (the server codes that the sign-in flows handle themselves
 * are not rebuilt).
 */
class CommonCodeHandlers {
    fun handleResponse(data: ResponseModel<*>) {
        PassportLog.debug(TAG, "response code ${data.code}")
    }

    /** Whether the error is handled here instead of by the callback. */
    fun interceptError(
        networkErrorResult: NetworkErrorResult,
        callback: Callback2<*>,
        errorResultHandler: ErrorResultHandler?
    ): Boolean = false

    fun handleError(networkErrorResult: NetworkErrorResult) {
        PassportLog.warn(TAG, "request error $networkErrorResult")
    }

    companion object {
        private const val TAG = "CommonCodeHandlers"
    }
}
