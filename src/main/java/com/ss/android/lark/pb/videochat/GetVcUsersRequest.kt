/*
 * Carries an optional meetingId and a repeated list of userIds as a Wire protobuf request. The
 * list is copied at each hand-off: into a mutable list in the Builder, then back into a read-only
 * list in build. A built message and its builder therefore never share one list object.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/**
 * userIds is REPEATED and non-null. An empty list encodes nothing, and each element is written as
 * its own tag 2 entry.
 */
class GetVcUsersRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingId: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED) @JvmField val userIds: List<String>,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetVcUsersRequest, GetVcUsersRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.meetingId = meetingId
        builder.userIds = userIds.toMutableList()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetVcUsersRequest, Builder>() {
        @JvmField var meetingId: String? = null
        /**
         * Must stay a mutable list, because the reflective decoder appends each decoded element to
         * this builder field.
         */
        @JvmField var userIds: MutableList<String> = mutableListOf()

        fun meetingId(meetingId: String?): Builder {
            this.meetingId = meetingId
            return this
        }

        fun userIds(userIds: List<String>): Builder {
            this.userIds = userIds.toMutableList()
            return this
        }

        fun setMeetingId(meetingId: String?): Builder = meetingId(meetingId)

        fun setUserIds(userIds: List<String>): Builder = userIds(userIds)

        override fun build(): GetVcUsersRequest = GetVcUsersRequest(meetingId, userIds.toList(), buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetVcUsersRequest> = ProtoAdapter.newMessageAdapter(GetVcUsersRequest::class.java)
    }
}
