package com.ss.android.lark.passport.infra.base.network.interceptor.response

import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.base.network.ErrorResultHandler
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2

/** Sees (and may replace) the answer to a passport request before the callback does. */
interface ResponseInterceptor {
    fun interceptResponse(requestResult: ErrorResultHandler, context: UniContext?): ErrorResultHandler

    fun interceptRequest(request: Request2, requestResult: ErrorResultHandler): ErrorResultHandler
}
