/*
 * Holds two optional values under tags 1 and 2, whose types and adapters are nested in
 * JoinMeetingRequest, as a Wire protobuf message. The adapter is built by reflection, and each
 * @WireField adapter string names a class and its static ADAPTER field. The escaped dollar sign in
 * each string gives the JVM name of the nested class. The builder mirrors both properties, and its
 * set-prefixed functions forward to the plain ones.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class GenericRoomBindFilter(
    @field:WireField(tag = 1, adapter = "com.ss.android.lark.pb.videochat.JoinMeetingRequest\$JoinType#ADAPTER") @JvmField val joinType: com.ss.android.lark.pb.videochat.JoinMeetingRequest.JoinType?,
    @field:WireField(tag = 2, adapter = "com.ss.android.lark.pb.videochat.JoinMeetingRequest\$Handle#ADAPTER") @JvmField val handle: com.ss.android.lark.pb.videochat.JoinMeetingRequest.Handle?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GenericRoomBindFilter, GenericRoomBindFilter.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.joinType = joinType
        builder.handle = handle
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GenericRoomBindFilter, Builder>() {
        @JvmField var joinType: com.ss.android.lark.pb.videochat.JoinMeetingRequest.JoinType? = null
        @JvmField var handle: com.ss.android.lark.pb.videochat.JoinMeetingRequest.Handle? = null

        fun joinType(joinType: com.ss.android.lark.pb.videochat.JoinMeetingRequest.JoinType?): Builder {
            this.joinType = joinType
            return this
        }

        fun handle(handle: com.ss.android.lark.pb.videochat.JoinMeetingRequest.Handle?): Builder {
            this.handle = handle
            return this
        }

        fun setJoinType(joinType: com.ss.android.lark.pb.videochat.JoinMeetingRequest.JoinType?): Builder = joinType(joinType)

        fun setHandle(handle: com.ss.android.lark.pb.videochat.JoinMeetingRequest.Handle?): Builder = handle(handle)

        override fun build(): GenericRoomBindFilter = GenericRoomBindFilter(joinType, handle, buildUnknownFields())
    }

    companion object {
        /**
         * The two annotation strings are resolved by name at runtime, so renaming or moving the
         * nested JoinMeetingRequest types must be matched in those strings.
         */
        @JvmField val ADAPTER: ProtoAdapter<GenericRoomBindFilter> = ProtoAdapter.newMessageAdapter(GenericRoomBindFilter::class.java)
    }
}
