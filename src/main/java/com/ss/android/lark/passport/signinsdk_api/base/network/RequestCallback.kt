package com.ss.android.lark.passport.signinsdk_api.base.network

import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult

/** Receives what a sent HTTP request gave: an ErrorResultHandler for an answer, else the error. */
fun interface RequestCallback {
    fun onResult(result: NetworkErrorResult)
}
