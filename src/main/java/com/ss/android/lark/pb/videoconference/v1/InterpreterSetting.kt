/*
 * Wraps a single optional userId string on tag 1 as a protobuf message, which ParticipantSettings
 * embeds on its tag 20.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class InterpreterSetting(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val userId: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InterpreterSetting, InterpreterSetting.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.userId = userId
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<InterpreterSetting, Builder>() {
        @JvmField var userId: String? = null

        fun userId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        /**
         * Java-bean style alias of userId(); both write the same builder field, so whichever call
         * runs last wins.
         */
        fun setUserId(userId: String?): Builder = userId(userId)

        override fun build(): InterpreterSetting = InterpreterSetting(userId, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<InterpreterSetting> = ProtoAdapter.newMessageAdapter(InterpreterSetting::class.java)
    }
}
