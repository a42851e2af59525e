package com.ss.android.lark.mail.impl.monitor.ffi

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.FFIEvent
import com.squareup.wire.Message
import com.ss.android.lark.mail.impl.monitor.MailMonitorReporter

/**
 * Records the size of what crosses the SDK boundary: each request as it is sent and each answer
 * as it arrives, as FFI events reported to the monitor.
 */
object FfiMonitor {
    fun recordRequest(command: Command, builder: Message.Builder<*, *>?) {
        val message = builder?.build()
        record("request", command.name, message?.encode()?.size?.toLong() ?: 0L)
    }

    fun recordResponse(response: Any?) {
        val message = response as? Message<*, *> ?: return
        record("response", message.javaClass.simpleName, message.encode().size.toLong())
    }

    private fun record(stage: String, name: String, size: Long) {
        val event = FFIEvent(stage, System.currentTimeMillis(), FFIEvent.ObjectInfo(name, size))
        MailMonitorReporter.reportSlardar(
            "mail_ffi",
            mapOf(
                "stage" to event.stage_name,
                "name" to event.object_info.name,
                "size_byte" to event.object_info.size_byte,
                "timestamp" to event.timestamp_millis
            )
        )
    }
}
