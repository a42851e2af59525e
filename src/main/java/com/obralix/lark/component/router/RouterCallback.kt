package com.obralix.lark.component.router

/** Told how a routed page start went. */
interface RouterCallback {
    interface StartListener {
        fun onStartError(request: RouterRequest, code: Int)

        fun onStartSuccess(request: RouterRequest)
    }
}
