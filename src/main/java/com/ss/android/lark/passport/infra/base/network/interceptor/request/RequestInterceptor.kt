package com.ss.android.lark.passport.infra.base.network.interceptor.request

import com.ss.android.lark.passport.signinsdk_api.base.network.Request2

/** Sees (and may change) a passport request before it is sent. */
interface RequestInterceptor {
    fun interceptRequest(request: Request2): Request2 = request
}
