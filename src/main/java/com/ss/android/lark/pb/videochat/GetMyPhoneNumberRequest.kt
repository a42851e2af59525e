/*
 * A Wire protobuf message that declares no fields. Its bytes hold only the unknown fields that
 * were decoded or added through the builder, so a freshly built one encodes to zero bytes.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class GetMyPhoneNumberRequest(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetMyPhoneNumberRequest, GetMyPhoneNumberRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetMyPhoneNumberRequest, Builder>() {

        override fun build(): GetMyPhoneNumberRequest = GetMyPhoneNumberRequest(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetMyPhoneNumberRequest> = ProtoAdapter.newMessageAdapter(GetMyPhoneNumberRequest::class.java)
    }
}
