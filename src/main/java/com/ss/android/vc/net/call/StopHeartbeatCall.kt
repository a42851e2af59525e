/*
 * Wraps the request that stops a heartbeat. The caller's lambda fills the builder, and validate
 * accepts it when the id is non-empty. The response body is discarded, and the callback is an
 * EasterEggStatistics tagged "stopHeartbeat" that is built lazily and reused by the instance.
 */
package com.ss.android.vc.net.call

import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.pb.videoconference.v1.StopByteviewHeartbeatRequest
import com.ss.android.lark.pb.videoconference.v1.StopByteviewHeartbeatResponse
import com.ss.android.vc.net.statistics.EasterEggStatistics
import com.ss.android.vc.net.base.RustBizCall
import com.ss.android.vc.net.base.VcResponseCallback
import com.ss.android.vc.net.callback.NetCallback

class StopHeartbeatCall(
        builder: StopByteviewHeartbeatRequest.Builder.() -> Unit
) : RustBizCall<StopByteviewHeartbeatRequest.Builder, StopByteviewHeartbeatResponse, String>(
        Command.STOP_BYTEVIEW_HEARTBEAT, builder) {

    private val operationLazy = lazy {
        EasterEggStatistics<String>("stopHeartbeat")
    }

    override fun validate(builder: StopByteviewHeartbeatRequest.Builder): Boolean {
        // No service type or timing is required here, unlike the start call.
        return !TextUtils.isEmpty(builder.id)
    }

    override val callback: NetCallback<String> get() {
        return operationLazy.value
    }

    override val typeToken: VcResponseCallback<String> get() {
        return StopHeartbeatResultConverter
    }

    private object StopHeartbeatResultConverter : VcResponseCallback<String> {

        override fun parse(data: ByteArray): String {
            // The payload is ignored, so the result is always an empty string.
            return ""
        }
    }

    companion object
}
