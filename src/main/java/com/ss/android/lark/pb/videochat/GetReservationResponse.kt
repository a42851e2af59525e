/*
 * Defines a Wire protobuf response with no declared fields. Its Builder and newBuilder exist only
 * to move unknownFields between instances, so a decode and re-encode reproduces bytes from tags
 * this class does not know.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class GetReservationResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetReservationResponse, GetReservationResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetReservationResponse, Builder>() {

        override fun build(): GetReservationResponse = GetReservationResponse(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetReservationResponse> = ProtoAdapter.newMessageAdapter(GetReservationResponse::class.java)
    }
}
