/*
 * A Wire message with two optional booleans, becomeParticipantOffer at tag 1 and unmuteOffer at
 * tag 2, plus the unknown fields it was read with. Each field is nullable, so it has three states:
 * true, false, or null for not set. newBuilder copies both fields and the unknown fields into a
 * Builder, whose setters return it for chaining. Its build makes a new message from them, and
 * ADAPTER does the wire encoding.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class WebinarAttendeeSettings(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val becomeParticipantOffer: Boolean?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val unmuteOffer: Boolean?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<WebinarAttendeeSettings, WebinarAttendeeSettings.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.becomeParticipantOffer = becomeParticipantOffer
        builder.unmuteOffer = unmuteOffer
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<WebinarAttendeeSettings, Builder>() {
        @JvmField var becomeParticipantOffer: Boolean? = null
        @JvmField var unmuteOffer: Boolean? = null

        fun becomeParticipantOffer(becomeParticipantOffer: Boolean?): Builder {
            this.becomeParticipantOffer = becomeParticipantOffer
            return this
        }

        fun unmuteOffer(unmuteOffer: Boolean?): Builder {
            this.unmuteOffer = unmuteOffer
            return this
        }

        fun setBecomeParticipantOffer(becomeParticipantOffer: Boolean?): Builder = becomeParticipantOffer(becomeParticipantOffer)

        fun setUnmuteOffer(unmuteOffer: Boolean?): Builder = unmuteOffer(unmuteOffer)

        /**
         * A field left null in the builder stays null in the message; it doesn't become false.
         */
        override fun build(): WebinarAttendeeSettings = WebinarAttendeeSettings(becomeParticipantOffer, unmuteOffer, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<WebinarAttendeeSettings> = ProtoAdapter.newMessageAdapter(WebinarAttendeeSettings::class.java)
    }
}
