/*
 * Wraps one optional reservationId string as a Wire protobuf request. newBuilder and build copy
 * it, along with any unknown bytes, between the immutable message and its Builder in both
 * directions.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class GetReservationRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val reservationId: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetReservationRequest, GetReservationRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.reservationId = reservationId
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetReservationRequest, Builder>() {
        @JvmField var reservationId: String? = null

        fun reservationId(reservationId: String?): Builder {
            this.reservationId = reservationId
            return this
        }

        /**
         * Forwards to reservationId. Passing null clears the field, and the built message then
         * encodes nothing for tag 1.
         */
        fun setReservationId(reservationId: String?): Builder = reservationId(reservationId)

        /**
         * Each call creates a new message from the current builder values, so one builder can
         * produce several independent instances.
         */
        override fun build(): GetReservationRequest = GetReservationRequest(reservationId, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetReservationRequest> = ProtoAdapter.newMessageAdapter(GetReservationRequest::class.java)
    }
}
