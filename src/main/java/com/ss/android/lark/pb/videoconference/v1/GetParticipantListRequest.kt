/*
 * Models a protobuf request carrying one optional meeting id; newBuilder() and Builder move that
 * id and any unknown tags between immutable message and mutable builder.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class GetParticipantListRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingId: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetParticipantListRequest, GetParticipantListRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * The unknown fields go with the id, so tags this class does not declare survive a rebuild.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.meetingId = meetingId
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetParticipantListRequest, Builder>() {
        /**
         * Starts as null; a request built without an id encodes no tag 1, and nothing here rejects
         * that.
         */
        @JvmField var meetingId: String? = null

        fun meetingId(meetingId: String?): Builder {
            this.meetingId = meetingId
            return this
        }

        fun setMeetingId(meetingId: String?): Builder = meetingId(meetingId)

        /**
         * The builder's current meetingId is passed into a new immutable request.
         */
        override fun build(): GetParticipantListRequest = GetParticipantListRequest(meetingId, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetParticipantListRequest> = ProtoAdapter.newMessageAdapter(GetParticipantListRequest::class.java)
    }
}
