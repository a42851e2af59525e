/*
 * Builds a Wire protobuf request from a JoinType enum and a nested Handle message carrying four
 * optional identifier strings. Both nested types live inside this class and provide their own
 * ADAPTER, which the outer WireField annotations name by JVM binary class name. The outer message
 * and Handle each have their own Builder, and newBuilder on either copies every field and
 * unknownFields, so a rebuilt copy keeps the values the caller did not change.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * handle is encoded as a length-delimited submessage under tag 2, with key byte 0x12 and Handle's
 * own fields inside it.
 */
class JoinMeetingRequest(
    @field:WireField(tag = 1, adapter = "com.ss.android.lark.pb.videochat.JoinMeetingRequest\$JoinType#ADAPTER") @JvmField val joinType: com.ss.android.lark.pb.videochat.JoinMeetingRequest.JoinType?,
    @field:WireField(tag = 2, adapter = "com.ss.android.lark.pb.videochat.JoinMeetingRequest\$Handle#ADAPTER") @JvmField val handle: com.ss.android.lark.pb.videochat.JoinMeetingRequest.Handle?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<JoinMeetingRequest, JoinMeetingRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.joinType = joinType
        builder.handle = handle
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<JoinMeetingRequest, Builder>() {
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

        /**
         * Nothing here checks that the Handle fields that are set match joinType. A request with
         * JOIN_VC_VIA_MEETING_ID and only groupId set builds and encodes without complaint.
         */
        override fun build(): JoinMeetingRequest = JoinMeetingRequest(joinType, handle, buildUnknownFields())
    }

    /**
     * The constant names line up with Handle's four fields by name only. The enum numbers 1 to 4
     * are values of tag 1, unrelated to the Handle tags that also run from 1 to 4.
     */
    enum class JoinType(@get:JvmName("rawValue") val value: Int) : WireEnum {
        UNKNOWN_JOIN_TYPE(0),
        JOIN_VC_VIA_GROUP_ID(1),
        JOIN_VC_VIA_MEETING_ID(2),
        JOIN_VC_VIA_RESERVE_ID(3),
        JOIN_VC_VIA_MEETING_NUMBER(4);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<JoinType> = ProtoAdapter.newEnumAdapter(JoinType::class.java)

            /**
             * Returns null for a number with no constant, such as 5. UNKNOWN_JOIN_TYPE is the
             * explicit 0, not a fallback.
             */
            @JvmStatic fun fromValue(value: Int): JoinType? = values().firstOrNull { it.value == value }
        }
    }

    /**
     * Handle is a separate message type, not a oneof. All four strings may be set at once, and
     * each non-null one is encoded under its own tag.
     */
    class Handle(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val groupId: String?,
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingId: String?,
        @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val reserveId: String?,
        @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingNumber: String?,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Handle, Handle.Builder>(ADAPTER, unknownFields) {
        override fun newBuilder(): Builder {
            val builder = Builder()
            builder.groupId = groupId
            builder.meetingId = meetingId
            builder.reserveId = reserveId
            builder.meetingNumber = meetingNumber
            builder.addUnknownFields(unknownFields())
            return builder
        }

        /**
         * Handle.Builder is a different class from the outer Builder, and the reflective adapter
         * looks up the Builder nested in each message type.
         */
        class Builder : Message.Builder<Handle, Builder>() {
            @JvmField var groupId: String? = null
            @JvmField var meetingId: String? = null
            @JvmField var reserveId: String? = null
            @JvmField var meetingNumber: String? = null

            fun groupId(groupId: String?): Builder {
                this.groupId = groupId
                return this
            }

            fun meetingId(meetingId: String?): Builder {
                this.meetingId = meetingId
                return this
            }

            fun reserveId(reserveId: String?): Builder {
                this.reserveId = reserveId
                return this
            }

            fun meetingNumber(meetingNumber: String?): Builder {
                this.meetingNumber = meetingNumber
                return this
            }

            fun setGroupId(groupId: String?): Builder = groupId(groupId)

            fun setMeetingId(meetingId: String?): Builder = meetingId(meetingId)

            fun setReserveId(reserveId: String?): Builder = reserveId(reserveId)

            fun setMeetingNumber(meetingNumber: String?): Builder = meetingNumber(meetingNumber)

            /**
             * Four String arguments come in a row, so their order must match the constructor.
             * Swapping meetingId and meetingNumber would compile and put each value under the
             * other's tag.
             */
            override fun build(): Handle = Handle(groupId, meetingId, reserveId, meetingNumber, buildUnknownFields())
        }

        companion object {
            /**
             * Declared in Handle's own companion, so Handle#ADAPTER in the outer annotation
             * resolves to this adapter and not to JoinMeetingRequest's.
             */
            @JvmField val ADAPTER: ProtoAdapter<Handle> = ProtoAdapter.newMessageAdapter(Handle::class.java)
        }
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<JoinMeetingRequest> = ProtoAdapter.newMessageAdapter(JoinMeetingRequest::class.java)
    }
}
