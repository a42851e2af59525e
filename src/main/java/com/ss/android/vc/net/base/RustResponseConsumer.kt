/*
 * Takes async RustResponse values from a RustBizCall subscription and passes the decoded result to
 * the callback's onSuccess through the call's deliver.
 */
package com.ss.android.vc.net.base

import com.bytedance.lark.rustclient.api.RustResponse
import com.ss.android.vc.net.request.NetCallback
import com.squareup.wire.Message
import io.reactivex.functions.Consumer

class RustResponseConsumer<BUILDER : Message.Builder<*, *>, RESPONSE : Message<*, *>, DATA> constructor(
      private val callback: NetCallback<DATA>?,
      private val bizCall: RustBizCall<BUILDER, RESPONSE, DATA>,
      private val retry: Boolean
): Consumer<RustResponse<*, *>> {

    override fun accept(t: RustResponse<*, *>) {
        this.onRustResponse(t)
    }

    private fun onRustResponse(t: RustResponse<*, *>) {
        // Falls back to the call's own callback; when neither exists, the response is dropped.
        val cb = callback ?: bizCall.callback
        if (cb != null) {
            // The cast throws if the result is not a Wire Message; the message is re-encoded and
            // then decoded with the call's typeToken.
            val frontIOption = t.result as Message<*, *>
            bizCall.deliver(retry, bizCall.typeToken.fromJson(frontIOption.encode()), cb::onSuccess)
        }
    }
}
