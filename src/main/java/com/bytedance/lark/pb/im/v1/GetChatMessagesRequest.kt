package com.bytedance.lark.pb.im.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** Asks for a chat's messages (the server answers with its latest ones, oldest first). */
class GetChatMessagesRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val chat_id: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChatMessagesRequest, GetChatMessagesRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder = Builder().chat_id(chat_id).also { it.addUnknownFields(unknownFields()) }

    class Builder : Message.Builder<GetChatMessagesRequest, Builder>() {
        @JvmField var chat_id: String? = null

        fun chat_id(chat_id: String?): Builder = apply { this.chat_id = chat_id }

        override fun build(): GetChatMessagesRequest = GetChatMessagesRequest(chat_id, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetChatMessagesRequest> = ProtoAdapter.newMessageAdapter(GetChatMessagesRequest::class.java)
    }
}
