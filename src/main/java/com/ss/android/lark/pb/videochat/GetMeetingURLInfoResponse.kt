/*
 * A Wire protobuf message with no declared fields, so every tag it decodes is kept as an unknown
 * field and re-encoded unchanged. Its builder carries only those unknown fields.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class GetMeetingURLInfoResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetMeetingURLInfoResponse, GetMeetingURLInfoResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetMeetingURLInfoResponse, Builder>() {

        override fun build(): GetMeetingURLInfoResponse = GetMeetingURLInfoResponse(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetMeetingURLInfoResponse> = ProtoAdapter.newMessageAdapter(GetMeetingURLInfoResponse::class.java)
    }
}
