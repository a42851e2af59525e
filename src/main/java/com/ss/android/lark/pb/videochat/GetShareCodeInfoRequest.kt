/*
 * Builds a Wire protobuf request from a shareCode string plus three filter values under tags 2 to
 * 4: a RoomBindFilterType, a CalendarRoomBindFilter and a GenericRoomBindFilter. Each is encoded
 * by the ADAPTER of its own type, named in its WireField annotation. newBuilder and Builder.build
 * move all four fields and unknownFields between message and builder.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/**
 * The adapter strings name another class and its ADAPTER member, and they are resolved by
 * reflection. Renaming or moving those types without updating these strings therefore fails at
 * runtime, not at compile time.
 */
class GetShareCodeInfoRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val shareCode: String?,
    @field:WireField(tag = 2, adapter = "com.ss.android.lark.pb.videochat.RoomBindFilterType#ADAPTER") @JvmField val filterType: com.ss.android.lark.pb.videochat.RoomBindFilterType?,
    @field:WireField(tag = 3, adapter = "com.ss.android.lark.pb.videochat.CalendarRoomBindFilter#ADAPTER") @JvmField val calendarFilter: com.ss.android.lark.pb.videochat.CalendarRoomBindFilter?,
    @field:WireField(tag = 4, adapter = "com.ss.android.lark.pb.videochat.GenericRoomBindFilter#ADAPTER") @JvmField val genericFilter: com.ss.android.lark.pb.videochat.GenericRoomBindFilter?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetShareCodeInfoRequest, GetShareCodeInfoRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies all four references and the unknown bytes, so a builder from this method rebuilds the
     * same field values until a setter changes one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.shareCode = shareCode
        builder.filterType = filterType
        builder.calendarFilter = calendarFilter
        builder.genericFilter = genericFilter
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetShareCodeInfoRequest, Builder>() {
        @JvmField var shareCode: String? = null
        @JvmField var filterType: com.ss.android.lark.pb.videochat.RoomBindFilterType? = null
        @JvmField var calendarFilter: com.ss.android.lark.pb.videochat.CalendarRoomBindFilter? = null
        @JvmField var genericFilter: com.ss.android.lark.pb.videochat.GenericRoomBindFilter? = null

        fun shareCode(shareCode: String?): Builder {
            this.shareCode = shareCode
            return this
        }

        fun filterType(filterType: com.ss.android.lark.pb.videochat.RoomBindFilterType?): Builder {
            this.filterType = filterType
            return this
        }

        fun calendarFilter(calendarFilter: com.ss.android.lark.pb.videochat.CalendarRoomBindFilter?): Builder {
            this.calendarFilter = calendarFilter
            return this
        }

        fun genericFilter(genericFilter: com.ss.android.lark.pb.videochat.GenericRoomBindFilter?): Builder {
            this.genericFilter = genericFilter
            return this
        }

        fun setShareCode(shareCode: String?): Builder = shareCode(shareCode)

        /**
         * Forwards to filterType; the set-prefixed methods add no behaviour of their own.
         */
        fun setFilterType(filterType: com.ss.android.lark.pb.videochat.RoomBindFilterType?): Builder = filterType(filterType)

        fun setCalendarFilter(calendarFilter: com.ss.android.lark.pb.videochat.CalendarRoomBindFilter?): Builder = calendarFilter(calendarFilter)

        fun setGenericFilter(genericFilter: com.ss.android.lark.pb.videochat.GenericRoomBindFilter?): Builder = genericFilter(genericFilter)

        /**
         * Nothing here checks that filterType agrees with which filter object is set. Any
         * combination, including all fields null, builds and encodes.
         */
        override fun build(): GetShareCodeInfoRequest = GetShareCodeInfoRequest(shareCode, filterType, calendarFilter, genericFilter, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetShareCodeInfoRequest> = ProtoAdapter.newMessageAdapter(GetShareCodeInfoRequest::class.java)
    }
}
