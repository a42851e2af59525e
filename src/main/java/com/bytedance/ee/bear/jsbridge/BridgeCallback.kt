package com.bytedance.ee.bear.jsbridge

/**
 * Answers one JS-bridge call of the document's page: the result goes back to the page's callback.
 */
interface BridgeCallback {
    fun onResult(result: Any?)

    /** Answers the call again (a panel that reports each change to its caller). */
    fun callback(result: Any?) = onResult(result)

    fun call(result: Any?) = onResult(result)
}
