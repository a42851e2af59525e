/*
 * Defines the request that starts a heartbeat: a service type enum, two int32 timing values and an
 * id string, each optional. Values are set on the Builder and fixed by build, and the adapter
 * built from the WireField annotations encodes only the non-null fields. ServiceType maps the wire
 * numbers 0 to 2 to constants, and fromValue returns null for any other number.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

class StartByteviewHeartbeatRequest(
    @field:WireField(tag = 1, adapter = "com.ss.android.lark.pb.videoconference.v1.StartByteviewHeartbeatRequest\$ServiceType#ADAPTER") @JvmField val serviceType: com.ss.android.lark.pb.videoconference.v1.StartByteviewHeartbeatRequest.ServiceType?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32") @JvmField val heartbeatCycle: Int?,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32") @JvmField val heartbeatExpireTime: Int?,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val id: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StartByteviewHeartbeatRequest, StartByteviewHeartbeatRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.serviceType = serviceType
        builder.heartbeatCycle = heartbeatCycle
        builder.heartbeatExpireTime = heartbeatExpireTime
        builder.id = id
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<StartByteviewHeartbeatRequest, Builder>() {
        @JvmField var serviceType: com.ss.android.lark.pb.videoconference.v1.StartByteviewHeartbeatRequest.ServiceType? = null
        /**
         * heartbeatCycle and heartbeatExpireTime are plain Int? with no range check here, and this
         * class sets no units; null leaves the field out, while 0 is sent as a value.
         */
        @JvmField var heartbeatCycle: Int? = null
        @JvmField var heartbeatExpireTime: Int? = null
        @JvmField var id: String? = null

        fun serviceType(serviceType: com.ss.android.lark.pb.videoconference.v1.StartByteviewHeartbeatRequest.ServiceType?): Builder {
            this.serviceType = serviceType
            return this
        }

        /**
         * Encoded as protobuf int32, so a negative number such as -1 still takes ten bytes on the
         * wire, while a small positive such as 30 takes one.
         */
        fun heartbeatCycle(heartbeatCycle: Int?): Builder {
            this.heartbeatCycle = heartbeatCycle
            return this
        }

        fun heartbeatExpireTime(heartbeatExpireTime: Int?): Builder {
            this.heartbeatExpireTime = heartbeatExpireTime
            return this
        }

        fun id(id: String?): Builder {
            this.id = id
            return this
        }

        fun setServiceType(serviceType: com.ss.android.lark.pb.videoconference.v1.StartByteviewHeartbeatRequest.ServiceType?): Builder = serviceType(serviceType)

        fun setHeartbeatCycle(heartbeatCycle: Int?): Builder = heartbeatCycle(heartbeatCycle)

        fun setHeartbeatExpireTime(heartbeatExpireTime: Int?): Builder = heartbeatExpireTime(heartbeatExpireTime)

        fun setId(id: String?): Builder = id(id)

        /**
         * Arguments are positional in the order serviceType, heartbeatCycle, heartbeatExpireTime,
         * id; the two Ints sit side by side, so swapping them would compile and send the cycle as
         * the expiry.
         */
        override fun build(): StartByteviewHeartbeatRequest = StartByteviewHeartbeatRequest(serviceType, heartbeatCycle, heartbeatExpireTime, id, buildUnknownFields())
    }

    enum class ServiceType(@get:JvmName("rawValue") val value: Int) : WireEnum {
        UNKNOWN_SERVICE(0),
        VC(1),
        VCLOBBY(2);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<ServiceType> = ProtoAdapter.newEnumAdapter(ServiceType::class.java)

            /**
             * fromValue(1) returns VC and fromValue(2) returns VCLOBBY; 0 maps to UNKNOWN_SERVICE
             * rather than null, so null appears only for numbers outside 0 to 2.
             */
            @JvmStatic fun fromValue(value: Int): ServiceType? = values().firstOrNull { it.value == value }
        }
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<StartByteviewHeartbeatRequest> = ProtoAdapter.newMessageAdapter(StartByteviewHeartbeatRequest::class.java)
    }
}
