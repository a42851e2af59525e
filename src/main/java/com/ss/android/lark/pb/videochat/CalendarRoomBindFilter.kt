/*
 * Holds one optional string, uniqueId, under tag 1 as a Wire protobuf message whose adapter is
 * built by reflection from the @WireField annotation and the nested Builder. The builder's
 * uniqueId and setUniqueId set the same property. build() copies that property together with any
 * unknown fields.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class CalendarRoomBindFilter(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val uniqueId: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CalendarRoomBindFilter, CalendarRoomBindFilter.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.uniqueId = uniqueId
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<CalendarRoomBindFilter, Builder>() {
        @JvmField var uniqueId: String? = null

        fun uniqueId(uniqueId: String?): Builder {
            this.uniqueId = uniqueId
            return this
        }

        fun setUniqueId(uniqueId: String?): Builder = uniqueId(uniqueId)

        override fun build(): CalendarRoomBindFilter = CalendarRoomBindFilter(uniqueId, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<CalendarRoomBindFilter> = ProtoAdapter.newMessageAdapter(CalendarRoomBindFilter::class.java)
    }
}
