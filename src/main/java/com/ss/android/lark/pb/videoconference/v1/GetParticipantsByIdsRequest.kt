/*
 * Models a protobuf request that names a meeting and a repeated list of participant ids.
 * newBuilder() and the Builder copy the id list in both directions, so a built request never
 * shares a mutable list with a builder or a caller. The meeting id may be null; the id list is
 * never null and may be empty.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class GetParticipantsByIdsRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingId: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED) @JvmField val participantIds: List<String>,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetParticipantsByIdsRequest, GetParticipantsByIdsRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.meetingId = meetingId
        // A mutable copy, so edits to the builder's ids do not change this request.
        builder.participantIds = participantIds.toMutableList()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetParticipantsByIdsRequest, Builder>() {
        @JvmField var meetingId: String? = null
        /**
         * Defaults to empty, so a request built without ids carries an empty repeated field rather
         * than null.
         */
        @JvmField var participantIds: MutableList<String> = mutableListOf()

        fun meetingId(meetingId: String?): Builder {
            this.meetingId = meetingId
            return this
        }

        fun participantIds(participantIds: List<String>): Builder {
            // Copies the argument, so if the caller keeps and changes its own list, the builder is
            // not affected.
            this.participantIds = participantIds.toMutableList()
            return this
        }

        fun setMeetingId(meetingId: String?): Builder = meetingId(meetingId)

        fun setParticipantIds(participantIds: List<String>): Builder = participantIds(participantIds)

        /**
         * The snapshot made by toList() fixes the ids at build time; duplicates are kept in order,
         * since nothing here removes them.
         */
        override fun build(): GetParticipantsByIdsRequest = GetParticipantsByIdsRequest(meetingId, participantIds.toList(), buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetParticipantsByIdsRequest> = ProtoAdapter.newMessageAdapter(GetParticipantsByIdsRequest::class.java)
    }
}
