package com.ss.android.lark.passport.signinsdk_api.base

/** A failed passport request, thrown: its error. */
class NetworkError(val error: NetworkErrorResult) : Exception(error.errorMessage)
