/*
 * Declares synchronous and asynchronous request entry points keyed by a target, a method name and
 * a VcResponseCallback.
 */
package com.ss.android.vc.net.base

import com.ss.android.vc.net.request.NetCallback
import com.squareup.wire.Message

interface RustRequester {

    fun <T> requestSync(target: Any, method: String, builder: Message.Builder<*, *>, type: VcResponseCallback<T>): T

    fun <T> requestAsync(target: Any, method: String, builder: ByteArray, type: VcResponseCallback<T>, callback: NetCallback<T>)
}
