/*
 * Holds a two-string protobuf message built on Wire. The reflective ADAPTER encodes and decodes
 * the constructor fields, newBuilder copies them into a mutable Builder, and Builder.build turns
 * the edited values into a new immutable instance, with bytes from undeclared tags carried along
 * as unknownFields.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Both fields are optional proto strings, and a null one is left out when encoding. On the wire,
 * tag 1 gets key byte 0x0A (1 shl 3, or length-delimited type 2) and tag 2 gets 0x12.
 */
class GetMyPhoneNumberResponse(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val mphone_number: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val mdisplay_phone_number: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetMyPhoneNumberResponse, GetMyPhoneNumberResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.mphone_number = mphone_number
        builder.mdisplay_phone_number = mdisplay_phone_number
        // Keeps bytes from undeclared tags, so a decode, edit and re-encode does not drop them.
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetMyPhoneNumberResponse, Builder>() {
        @JvmField var mphone_number: String? = null
        @JvmField var mdisplay_phone_number: String? = null

        fun mphone_number(mphone_number: String?): Builder {
            this.mphone_number = mphone_number
            return this
        }

        fun mdisplay_phone_number(mdisplay_phone_number: String?): Builder {
            this.mdisplay_phone_number = mdisplay_phone_number
            return this
        }

        fun setMphone_number(mphone_number: String?): Builder = mphone_number(mphone_number)

        fun setMdisplay_phone_number(mdisplay_phone_number: String?): Builder = mdisplay_phone_number(mdisplay_phone_number)

        override fun build(): GetMyPhoneNumberResponse = GetMyPhoneNumberResponse(mphone_number, mdisplay_phone_number, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetMyPhoneNumberResponse> = ProtoAdapter.newMessageAdapter(GetMyPhoneNumberResponse::class.java)
    }
}
