/*
 * Defines a protobuf enum of room bind filter kinds, each constant holding the integer sent on the
 * wire.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum

enum class RoomBindFilterType(@get:JvmName("rawValue") val value: Int) : WireEnum {
    UNKNOWN_FILTER(0),
    CALENDAR_JOIN(1),
    GENERIC_JOIN(2);

    override fun getValue(): Int = value

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<RoomBindFilterType> = ProtoAdapter.newEnumAdapter(RoomBindFilterType::class.java)

        /**
         * Does a linear scan of the constants, so fromValue(2) gives GENERIC_JOIN and fromValue(7)
         * gives null.
         */
        @JvmStatic fun fromValue(value: Int): RoomBindFilterType? = values().firstOrNull { it.value == value }
    }
}
