package com.ss.android.lark.passport.signinsdk_api.router

/** Told how a routed passport step ended: its code (0: done) and its data. */
interface RouterResultCallback {
    fun onRouterResult(code: Int, data: Any?)
}
