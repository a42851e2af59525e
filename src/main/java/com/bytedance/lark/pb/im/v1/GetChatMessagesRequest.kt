/*
 * Describes a request with three optional fields as protobuf tags 1 to 3: a string chat_id, a
 * string thread_id and a 32-bit position. Encoding and decoding are not written out here; ADAPTER
 * is built at run time from the @WireField annotations and the nested Builder. A null field is
 * treated as absent.
 */
package com.bytedance.lark.pb.im.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Asks for a chat's messages (the server answers with its latest ones, oldest first); with a thread
 * id, that thread's messages, and with a position, those read from it on.
 */
class GetChatMessagesRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val chat_id: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val thread_id: String? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32") @JvmField val position: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChatMessagesRequest, GetChatMessagesRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies all three fields and the unknown bytes into a fresh Builder, so that build() on it
     * gives a message with the same values.
     */
    override fun newBuilder(): Builder = Builder().chat_id(chat_id).thread_id(thread_id).position(position)
        .also { it.addUnknownFields(unknownFields()) }

    /**
     * The reflective adapter pairs message fields with Builder fields and setters by name, so a
     * rename on one side only breaks decoding.
     */
    class Builder : Message.Builder<GetChatMessagesRequest, Builder>() {
        @JvmField var chat_id: String? = null
        @JvmField var thread_id: String? = null
        @JvmField var position: Int? = null

        fun chat_id(chat_id: String?): Builder = apply { this.chat_id = chat_id }

        fun thread_id(thread_id: String?): Builder = apply { this.thread_id = thread_id }

        fun position(position: Int?): Builder = apply { this.position = position }

        override fun build(): GetChatMessagesRequest = GetChatMessagesRequest(chat_id, thread_id, position, buildUnknownFields())
    }

    companion object {
        /**
         * Created by reflection from the annotated fields rather than by a hand-written adapter
         * class, unlike the Java message types beside it.
         */
        @JvmField val ADAPTER: ProtoAdapter<GetChatMessagesRequest> = ProtoAdapter.newMessageAdapter(GetChatMessagesRequest::class.java)
    }
}
