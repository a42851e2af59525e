/*
 * Models a protobuf response that declares no fields; its content is only the unknown fields kept
 * from decoding, which Builder and newBuilder pass along unchanged.
 */
package com.ss.android.lark.pb.videochat_notes

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class NotesManageResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<NotesManageResponse, NotesManageResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        // Only the unknown fields are copied, since this message declares nothing else.
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<NotesManageResponse, Builder>() {

        override fun build(): NotesManageResponse = NotesManageResponse(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<NotesManageResponse> = ProtoAdapter.newMessageAdapter(NotesManageResponse::class.java)
    }
}
