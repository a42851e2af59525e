/*
 * Models a protobuf response holding a repeated list of Participant messages. The message keeps a
 * read-only list, while its Builder holds a mutable copy. Each step between the two copies the
 * list, so changes to a builder never reach a built message and the reverse.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class GetParticipantListResponse(
    @field:WireField(tag = 1, adapter = "com.ss.android.lark.pb.videoconference.v1.Participant#ADAPTER", label = WireField.Label.REPEATED) @JvmField val participants: List<com.ss.android.lark.pb.videoconference.v1.Participant>,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetParticipantListResponse, GetParticipantListResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        // Copies the list so that changes made to the builder afterwards leave this message's
        // participants unchanged.
        builder.participants = participants.toMutableList()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetParticipantListResponse, Builder>() {
        /**
         * Starts as an empty list, not null, so building with no participants gives an empty
         * repeated field that encodes no elements.
         */
        @JvmField var participants: MutableList<com.ss.android.lark.pb.videoconference.v1.Participant> = mutableListOf()

        fun participants(participants: List<com.ss.android.lark.pb.videoconference.v1.Participant>): Builder {
            // Takes a copy of the caller's list; later changes to that list do not show up in the
            // builder.
            this.participants = participants.toMutableList()
            return this
        }

        fun setParticipants(participants: List<com.ss.android.lark.pb.videoconference.v1.Participant>): Builder = participants(participants)

        /**
         * toList() takes a snapshot, so adding to the builder after build() leaves the built
         * response unchanged.
         */
        override fun build(): GetParticipantListResponse = GetParticipantListResponse(participants.toList(), buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetParticipantListResponse> = ProtoAdapter.newMessageAdapter(GetParticipantListResponse::class.java)
    }
}
