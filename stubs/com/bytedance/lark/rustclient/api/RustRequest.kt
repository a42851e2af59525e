package com.bytedance.lark.rustclient.api

import com.bytedance.lark.pb.basic.v1.Command
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.pb.improto.Command as ImprotoCommand

/**
 * Stand-in for one request of the Rust client (the maker's own library): the request builder, the
 * adapter that decodes the answer, and the command. A POST_GATEWAY request also carries the
 * command it passes through, which callers name in several ways (ImCommand, sceneCommand,
 * improtoCommand, passThroughCommand, serializeCmd), and its extras (extras, passThroughExtra).
 */
class RustRequest<T>(
    val builder: Message.Builder<*, *>,
    val responseAdapter: ProtoAdapter<T>,
    val command: Command,
    val requestId: String? = null,
    ImCommand: ImprotoCommand? = null,
    sceneCommand: ImprotoCommand? = null,
    improtoCommand: ImprotoCommand? = null,
    passThroughCommand: ImprotoCommand? = null,
    serializeCmd: ImprotoCommand? = null,
    extras: Map<String, String>? = null,
    passThroughExtra: Map<String, String>? = null
) {
    val imCommand: ImprotoCommand? = ImCommand ?: sceneCommand ?: improtoCommand ?: passThroughCommand ?: serializeCmd

    val extras: Map<String, String>? = extras ?: passThroughExtra
}
