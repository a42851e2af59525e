/*
 * Wraps a repeated list of VcUser values as a Wire protobuf response, each encoded by VcUser's own
 * ADAPTER under tag 1. newBuilder and build copy the list at each step, so builder edits never
 * reach a message that is already built.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class GetVcUsersResponse(
    @field:WireField(tag = 1, adapter = "com.ss.android.lark.pb.videochat.VcUser#ADAPTER", label = WireField.Label.REPEATED) @JvmField val users: List<com.ss.android.lark.pb.videochat.VcUser>,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetVcUsersResponse, GetVcUsersResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.users = users.toMutableList()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetVcUsersResponse, Builder>() {
        /**
         * Starts empty, so a builder that is never given users builds a message with no entries.
         */
        @JvmField var users: MutableList<com.ss.android.lark.pb.videochat.VcUser> = mutableListOf()

        fun users(users: List<com.ss.android.lark.pb.videochat.VcUser>): Builder {
            this.users = users.toMutableList()
            return this
        }

        fun setUsers(users: List<com.ss.android.lark.pb.videochat.VcUser>): Builder = users(users)

        /**
         * toList takes a snapshot of the builder list. An empty builder yields an empty list,
         * never null.
         */
        override fun build(): GetVcUsersResponse = GetVcUsersResponse(users.toList(), buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetVcUsersResponse> = ProtoAdapter.newMessageAdapter(GetVcUsersResponse::class.java)
    }
}
