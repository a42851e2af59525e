package com.ss.android.lark.message.lynxcard.plugin

/**
 * What a card's script is told about its action request: how it ended (result, e.g.
 * "requestFinished", "finishedWaitUpdate") or the error number of a failed request.
 */
class CallbackProcessResponse {
    var result: String? = null
    var apiErrNo: Int = 0
}
