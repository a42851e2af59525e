package com.bytedance.ee.bear.jsbridge

/**
 * Handles one JS-bridge command of the document's page; the host reads the command's JSON
 * parameters into T, the type argument the handler's class gives.
 */
interface BridgeHandler<T> {
    fun handle(params: T?, callback: BridgeCallback?)
}
