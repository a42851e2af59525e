/*
 * Describes a Wire protobuf response with a StatusCode enum under tag 1, followed by user, device
 * and flag fields under tags 2 to 7. The nested StatusCode supplies its own ADAPTER, which the
 * outer annotation names through the JVM binary class name. newBuilder and Builder.build copy all
 * seven fields and unknownFields between message and builder.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * The dollar sign in the adapter string is escaped because Kotlin would otherwise read it as a
 * string template. The resulting text is the JVM name of the nested enum class.
 */
class GetShareCodeInfoResponse(
    @field:WireField(tag = 1, adapter = "com.ss.android.lark.pb.videochat.GetShareCodeInfoResponse\$StatusCode#ADAPTER") @JvmField val statusCode: com.ss.android.lark.pb.videochat.GetShareCodeInfoResponse.StatusCode?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val userId: String?,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32") @JvmField val userType: Int?,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val deviceId: String?,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val isLocked: Boolean?,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val isConnectable: Boolean?,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val isSuggestible: Boolean?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetShareCodeInfoResponse, GetShareCodeInfoResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.statusCode = statusCode
        builder.userId = userId
        builder.userType = userType
        builder.deviceId = deviceId
        builder.isLocked = isLocked
        builder.isConnectable = isConnectable
        builder.isSuggestible = isSuggestible
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetShareCodeInfoResponse, Builder>() {
        @JvmField var statusCode: com.ss.android.lark.pb.videochat.GetShareCodeInfoResponse.StatusCode? = null
        @JvmField var userId: String? = null
        /**
         * userType is a plain INT32 with no enum behind it in this code, so its values are not
         * checked here. A negative value takes ten bytes as a varint on the wire.
         */
        @JvmField var userType: Int? = null
        @JvmField var deviceId: String? = null
        @JvmField var isLocked: Boolean? = null
        @JvmField var isConnectable: Boolean? = null
        @JvmField var isSuggestible: Boolean? = null

        fun statusCode(statusCode: com.ss.android.lark.pb.videochat.GetShareCodeInfoResponse.StatusCode?): Builder {
            this.statusCode = statusCode
            return this
        }

        fun userId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        fun userType(userType: Int?): Builder {
            this.userType = userType
            return this
        }

        fun deviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        fun isLocked(isLocked: Boolean?): Builder {
            this.isLocked = isLocked
            return this
        }

        fun isConnectable(isConnectable: Boolean?): Builder {
            this.isConnectable = isConnectable
            return this
        }

        fun isSuggestible(isSuggestible: Boolean?): Builder {
            this.isSuggestible = isSuggestible
            return this
        }

        fun setStatusCode(statusCode: com.ss.android.lark.pb.videochat.GetShareCodeInfoResponse.StatusCode?): Builder = statusCode(statusCode)

        fun setUserId(userId: String?): Builder = userId(userId)

        fun setUserType(userType: Int?): Builder = userType(userType)

        fun setDeviceId(deviceId: String?): Builder = deviceId(deviceId)

        fun setIsLocked(isLocked: Boolean?): Builder = isLocked(isLocked)

        fun setIsConnectable(isConnectable: Boolean?): Builder = isConnectable(isConnectable)

        fun setIsSuggestible(isSuggestible: Boolean?): Builder = isSuggestible(isSuggestible)

        /**
         * Arguments are positional, and isLocked, isConnectable and isSuggestible share one type.
         * Their order here must follow the primary constructor exactly, or the flags silently swap
         * tags.
         */
        override fun build(): GetShareCodeInfoResponse = GetShareCodeInfoResponse(statusCode, userId, userType, deviceId, isLocked, isConnectable, isSuggestible, buildUnknownFields())
    }

    /**
     * Pairs each constant with its wire number. The property getter is renamed to rawValue on the
     * JVM because a getter named getValue would clash with the getValue override that WireEnum
     * requires.
     */
    enum class StatusCode(@get:JvmName("rawValue") val value: Int) : WireEnum {
        UNKNOWN_STATUS(0),
        SUCCESS(1),
        ROOM_NEED_VERIFY(2),
        ROOM_BUSY(3),
        ROOM_NOT_FOUND(4);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<StatusCode> = ProtoAdapter.newEnumAdapter(StatusCode::class.java)

            /**
             * Scans all constants in order and returns null for a number with no constant, for
             * example 5 or -1, so callers must handle that null.
             */
            @JvmStatic fun fromValue(value: Int): StatusCode? = values().firstOrNull { it.value == value }
        }
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetShareCodeInfoResponse> = ProtoAdapter.newMessageAdapter(GetShareCodeInfoResponse::class.java)
    }
}
