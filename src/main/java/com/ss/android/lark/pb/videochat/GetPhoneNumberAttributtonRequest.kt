/*
 * Wraps a single optional phoneNumber string as a Wire protobuf request. newBuilder and
 * Builder.build copy it between the immutable message and a mutable builder, along with any
 * undeclared tags held in unknownFields.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class GetPhoneNumberAttributtonRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val phoneNumber: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPhoneNumberAttributtonRequest, GetPhoneNumberAttributtonRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.phoneNumber = phoneNumber
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetPhoneNumberAttributtonRequest, Builder>() {
        @JvmField var phoneNumber: String? = null

        fun phoneNumber(phoneNumber: String?): Builder {
            this.phoneNumber = phoneNumber
            return this
        }

        /**
         * Delegates to phoneNumber, so both names write the same builder field and return the same
         * builder for chaining.
         */
        fun setPhoneNumber(phoneNumber: String?): Builder = phoneNumber(phoneNumber)

        override fun build(): GetPhoneNumberAttributtonRequest = GetPhoneNumberAttributtonRequest(phoneNumber, buildUnknownFields())
    }

    companion object {
        /**
         * Built by reflection from the WireField annotations, which is why they target the Java
         * field and why the values are exposed with JvmField.
         */
        @JvmField val ADAPTER: ProtoAdapter<GetPhoneNumberAttributtonRequest> = ProtoAdapter.newMessageAdapter(GetPhoneNumberAttributtonRequest::class.java)
    }
}
