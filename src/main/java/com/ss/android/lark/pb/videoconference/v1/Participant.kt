/*
 * Describes one participant as a protobuf message: an id, a meeting role enum and a nested
 * ParticipantSettings message, each optional and each encoded by the adapter named in its
 * WireField. The role enum is declared here, and ParticipantChangeSettingsRequest reuses it on its
 * tag 5. To edit a participant, call newBuilder, then the fluent or set-prefixed Builder methods,
 * then build. In the adapter strings, the dollar sign names a nested class by its JVM binary name
 * and is escaped so Kotlin keeps it literal instead of reading a string template.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

class Participant(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val id: String?,
    @field:WireField(tag = 2, adapter = "com.ss.android.lark.pb.videoconference.v1.Participant\$ParticipantMeetingRole#ADAPTER") @JvmField val participantMeetingRole: com.ss.android.lark.pb.videoconference.v1.Participant.ParticipantMeetingRole?,
    @field:WireField(tag = 3, adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings#ADAPTER") @JvmField val participantSettings: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Participant, Participant.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.participantMeetingRole = participantMeetingRole
        // Assigns the same ParticipantSettings instance and makes no copy; sharing it is harmless
        // because all of its fields are vals.
        builder.participantSettings = participantSettings
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<Participant, Builder>() {
        @JvmField var id: String? = null
        @JvmField var participantMeetingRole: com.ss.android.lark.pb.videoconference.v1.Participant.ParticipantMeetingRole? = null
        @JvmField var participantSettings: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings? = null

        fun id(id: String?): Builder {
            this.id = id
            return this
        }

        fun participantMeetingRole(participantMeetingRole: com.ss.android.lark.pb.videoconference.v1.Participant.ParticipantMeetingRole?): Builder {
            this.participantMeetingRole = participantMeetingRole
            return this
        }

        fun participantSettings(participantSettings: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings?): Builder {
            this.participantSettings = participantSettings
            return this
        }

        fun setId(id: String?): Builder = id(id)

        fun setParticipantMeetingRole(participantMeetingRole: com.ss.android.lark.pb.videoconference.v1.Participant.ParticipantMeetingRole?): Builder = participantMeetingRole(participantMeetingRole)

        fun setParticipantSettings(participantSettings: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings?): Builder = participantSettings(participantSettings)

        /**
         * Arguments are positional and must follow the constructor order id, role, settings;
         * buildUnknownFields supplies any bytes added through addUnknownFields.
         */
        override fun build(): Participant = Participant(id, participantMeetingRole, participantSettings, buildUnknownFields())
    }

    enum class ParticipantMeetingRole(@get:JvmName("rawValue") val value: Int) : WireEnum {
        PARTICIPANT(0),
        WEBINAR_ATTENDEE(1);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<ParticipantMeetingRole> = ProtoAdapter.newEnumAdapter(ParticipantMeetingRole::class.java)

            /**
             * Searches the constants in a line: fromValue(1) returns WEBINAR_ATTENDEE, while a
             * number with no constant, such as 7, returns null instead of throwing.
             */
            @JvmStatic fun fromValue(value: Int): ParticipantMeetingRole? = values().firstOrNull { it.value == value }
        }
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<Participant> = ProtoAdapter.newMessageAdapter(Participant::class.java)
    }
}
